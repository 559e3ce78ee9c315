package tutorial

import android.content.Intent
import android.view.View
import com.application.tutorial.activity.TutorialActivityTutorial3
import com.application.tutorial.activity.TutorialActivityTutorial4

/** Third page: 0 (next) opens the video page, 1 (skip) ends the tutorial. */
class TutorialNextClickListener(private val activity: TutorialActivityTutorial3, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (index == 0) {
            activity.startActivity(Intent(activity, TutorialActivityTutorial4::class.java))
            activity.finish()
        } else {
            activity.finishTutorial()
        }
    }
}
