package listeners

import android.app.Dialog
import android.view.View
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.FlashEnableAlertDialog

/** The enable dialog's buttons: 0 enables (the callback gets true), 1 cancels (false). */
class DialogButtonListener(
    private val dialog: Dialog,
    private val alertDialog: FlashEnableAlertDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        alertDialog.callback?.invoke(kind == 0)
        dialog.dismiss()
        alertDialog.dismissAllowingStateLoss()
    }
}
