package tutorial

import android.util.Log
import androidx.activity.OnBackPressedCallback

/** Back on a tutorial page: the page stays, so the tutorial is left only through its buttons. */
class TutorialBackPressedCallback(enabled: Boolean, private val page: Int) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        Log.d("TutorialBackPressed", "back on tutorial page $page")
    }
}
