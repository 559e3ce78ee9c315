package dialogsupport

import android.view.View
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.AlarmPremiumDialog
import engine.app.server.v2.Slave

/**
 * Buttons of AlarmPremiumDialog: 0 continue, 1 watch a video, 2 use a free try, 3 go premium,
 * 4 close. Each passes its tag and the dialog to the dialog's config; close also dismisses it.
 */
class PremiumDialogClickListener(private val premiumDialog: AlarmPremiumDialog, private val index: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val tag = when (index) {
            // A purchase or a server value of "F" gives the feature; otherwise the alarm is saved without it.
            0 -> if (Slave.hasPurchased(view.context) ||
                AlarmPremiumDialog.parseFeatureValue(premiumDialog.featureName) == "F"
            ) "FREE_FROM_SERVER" else "FREE"
            1 -> "ADS"
            2 -> "LIMIT"
            3 -> "PRO"
            else -> "CROSS"
        }
        if (index == 4) premiumDialog.dismiss()
        premiumDialog.config(tag, premiumDialog.dialog)
    }
}
