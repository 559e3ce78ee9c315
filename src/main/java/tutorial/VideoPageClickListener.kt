package tutorial

import android.view.View
import com.application.tutorial.activity.TutorialActivityTutorial4

/** The last (video) page: both its controls (0 image, 1 text) end the tutorial. */
class VideoPageClickListener(private val activity: TutorialActivityTutorial4, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finishTutorial()
    }
}
