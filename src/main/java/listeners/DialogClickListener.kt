package listeners

import android.view.View
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.NotificationPermissionDialog

/** The notification-access dialog's buttons: 0 allows (the listener gets true), 1 cancels (false). */
class DialogClickListener(
    private val dialog: NotificationPermissionDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.listener?.invoke(kind == 0)
        dialog.dismissAllowingStateLoss()
    }
}
