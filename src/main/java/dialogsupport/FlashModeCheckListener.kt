package dialogsupport

import android.widget.RadioGroup
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.FlashModesDialog
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.FlashController
import kotlin.jvm.internal.Ref

/**
 * Stores the flash type picked in [FlashModesDialog] ("Countinues" for the first button, "Blink"
 * for the other), switches off a torch left on in the old mode, refreshes the caller's label and
 * closes the dialog.
 */
class FlashModeCheckListener(
    private val dialog: FlashModesDialog,
    private val flashController: FlashController?,
    private val radioID: Ref.IntRef
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == radioID.element) return
        radioID.element = checkedId
        flashController?.stopTorch()
        dialog.preferences?.setFlashToolsLightEnabled(false)
        dialog.preferences?.setFlashType(if (checkedId == dialog.binding.button1.id) "Countinues" else "Blink")
        dialog.callback?.invoke()
        dialog.dismiss()
    }
}
