/*
 * Counts a service's timer down in one-second ticks. Each tick writes the remaining seconds into
 * the service and refreshes its broadcast and notification. On finish it marks the service stopped
 * and clears the saved total time. It then calls startBlinkingWithDuration with 5000 ms and stops
 * the service.
 */
package app.timer

import android.os.CountDownTimer
import android.util.Log
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.TimerStateType
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.TimerService
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.FlashController
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.ImageUtils

class TimerCountDown(
    val service: TimerService,
    millisecond :Long
): CountDownTimer( millisecond , 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the remainder, e.g. 61500 ms left gives 61 seconds.
        val timeLeftInSeconds = millisUntilFinished / 1000
        service.timerDuration = timeLeftInSeconds

        service.broadcastTimeLeft(ImageUtils.formatDuration(timeLeftInSeconds), TimerStateType.RUNNING)
        service.showNotification(ImageUtils.formatDuration(timeLeftInSeconds), "Timer Running")
    }

    override fun onFinish() {
        Log.d("TimerService", "Timer finished")
        service.showNotification("00:00:00", "Timer Completed")
        // State and the running-timer flag are set before stopSelf, so they already read STOP when
        // the service stops.
        service.state = TimerStateType.STOP
        service.flashLightPreferences.setRunningTimer("STOP")

        // Reset the saved total time
        val editor = service.flashLightPreferences.prefs.edit()
        editor.putLong("TIMER_TOTAL_TIME", 0)
        editor.apply() // Asynchronous save
        FlashController.getInstance(service.applicationContext).startBlinkingWithDuration(5000L)
        service.stopSelf()
    }
}
