/*
 * Forwards the time left and timer state of each broadcast to the fragment's timer view model.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.TimerStateType
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.CreateAlarmFragment

/** Passes each TIMER_UPDATE of TimerService (time left and state name) to the timer screen. */
class TimerReceiver(private val fragment: CreateAlarmFragment, kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val timeLeft = intent.getStringExtra("time_left") ?: return
        // If either extra is missing, the call ends with no update; a state name that matches no
        // TimerStateType constant makes valueOf throw.
        val state = TimerStateType.valueOf(intent.getStringExtra("is_time_left") ?: return)
        fragment.timerViewModel.updateTimerData(timeLeft, state)
    }
}
