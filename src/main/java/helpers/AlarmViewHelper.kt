/*
 * Static wrappers let Java callers reach the view, toast and navigation extensions. The object
 * also gives a 12-hour clock reading and a two-step scale animation.
 */
package helpers

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import extensions.findNavController
import extensions.hide
import extensions.show
import extensions.showToastMessage
import java.util.Calendar

/** View, message and navigation helpers shared by the screens. */
object AlarmViewHelper {
    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun showToast(context: Context, message: String) = context.showToastMessage(message)

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = fragment.findNavController()

    /** The clock's hour (1-12), minute and AM/PM (Calendar.AM = 0, Calendar.PM = 1). */
    @JvmStatic
    fun getCurrentTime(): Triple<Int, Int, Int> {
        val now = Calendar.getInstance()
        // Calendar.HOUR is 0 at noon and midnight, so mapping 0 to 12 shows 12:05 PM, not 0:05.
        val hour = now.get(Calendar.HOUR).let { if (it == 0) 12 else it }
        return Triple(hour, now.get(Calendar.MINUTE), now.get(Calendar.AM_PM))
    }

    /** A short press-down effect on a control. */
    @JvmStatic
    fun applyClickEffect(view: View) {
        // Shrinks to 90% over 80 ms, then the end action grows it back over another 80 ms, about
        // 160 ms in all.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(80).start()
        }.start()
    }
}
