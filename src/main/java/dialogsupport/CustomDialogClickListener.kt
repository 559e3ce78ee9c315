package dialogsupport

import android.view.View
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.CustomDialogFragment

/**
 * Buttons of [CustomDialogFragment]: index 0 is cancel, 1 is confirm. Either runs its action from
 * the dialog's config and closes the dialog.
 */
class CustomDialogClickListener(private val dialog: CustomDialogFragment, private val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (index == 0) dialog.config.onNegative() else dialog.config.onPositive()
        dialog.dismiss()
    }
}
