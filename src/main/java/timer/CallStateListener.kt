package timer

import android.telephony.PhoneStateListener
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.FlashlightForegroundService

/**
 * Call-state listener for versions before Android S; hands each state to the service.
 */
@Suppress("DEPRECATION")
class CallStateListener(private val service: FlashlightForegroundService) : PhoneStateListener() {

    @Deprecated("Deprecated in Java")
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        FlashlightForegroundService.handlePhoneState(service, state)
    }
}
