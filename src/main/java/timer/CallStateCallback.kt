package timer

import android.os.Build
import android.telephony.TelephonyCallback
import androidx.annotation.RequiresApi
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.FlashlightForegroundService

/**
 * Call-state callback for Android S and later; hands each state to the service.
 */
@RequiresApi(Build.VERSION_CODES.S)
class CallStateCallback(private val service: FlashlightForegroundService) : TelephonyCallback(),
    TelephonyCallback.CallStateListener {

    override fun onCallStateChanged(state: Int) {
        FlashlightForegroundService.handlePhoneState(service, state)
    }
}
