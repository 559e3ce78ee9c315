package app.callbacks

import android.provider.Settings
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity.TransparentPermissionActivity

/**
 * One poll of the notification-access overlay: the switch shows whether the app has notification
 * access; while it has not, the switch blinks, and once it has, the overlay closes.
 */
class NotificationAccessCheck(private val activity: TransparentPermissionActivity, private val kind: Int) : Runnable {
    override fun run() {
        val listeners = Settings.Secure.getString(activity.contentResolver, "enabled_notification_listeners")
        val granted = listeners != null && listeners.contains(activity.packageName)
        val switch = activity.binding.switchPermission
        switch.isChecked = granted
        if (granted) {
            activity.finish()
        } else if (activity.animation != null) {
            switch.startAnimation(activity.animation)
        }
    }
}
