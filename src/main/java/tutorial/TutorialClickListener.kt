package tutorial

import android.content.Intent
import android.view.View
import com.application.tutorial.activity.TransAdsLoading
import com.application.tutorial.activity.TutorialActivityTutorial2

/** Both buttons of the second page (0 next, 1 skip) go on to the loading page before page 3. */
class TutorialClickListener(private val activity: TutorialActivityTutorial2, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, TransAdsLoading::class.java))
        activity.finish()
    }
}
