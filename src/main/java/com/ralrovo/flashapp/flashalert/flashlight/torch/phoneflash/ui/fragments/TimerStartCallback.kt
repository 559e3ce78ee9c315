/*
 * Continuation run once RewardedUtils grants access to the timer. onFeatureAccess reads the hour,
 * minute and second pickers, adds them into a total number of seconds, and either shows an error
 * toast or starts TimerService with ACTION_START and that total. onCrossAccess takes no action.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.content.Intent
import android.os.Build
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentCreateAlarmBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.TimerService
import helpers.AlarmViewHelper
import engine.app.RewardedUtils
import engine.app.analytics.logGAEvents

class TimerStartCallback(private val fragment: CreateAlarmFragment, private val binding: FragmentCreateAlarmBinding) : RewardedUtils.RewardedContinueCallback {
    override fun onFeatureAccess() {
        logGAEvents(fragment, "TIMER_START")

        val hours = binding.hourPicker.value
        val minutes = binding.minutePicker.value
        val seconds = binding.secondPicker.value

        // Computed as an Int, then widened. For example, 1 h 2 min 3 s gives 3600 + 120 + 3 =
        // 3723.
        val secondsInTotal = (hours * 3600 + minutes * 60 + seconds).toLong()

        // All pickers at zero gives 0 and only shows a toast; no service is started.
        if (secondsInTotal <= 0) {
            AlarmViewHelper.showToast(fragment.fragmentContext, fragment.getString(R.string.toast_time_error))
        } else {

            val applicationContext = fragment.requireContext().applicationContext
            val timerServiceIntent = Intent(applicationContext, TimerService::class.java).apply {
                action = "ACTION_START"
                putExtra("time", secondsInTotal)
            }

            // From Android O, startForegroundService is required for starting a service that may
            // run in the foreground, and the service must call startForeground soon after it
            // starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                applicationContext.startForegroundService(timerServiceIntent)
            } else {
                applicationContext.startService(timerServiceIntent)
            }

            // The timer controls appear only after a start request has been sent.
            fragment.showTimerControls(true)
        }
    }

    override fun onCrossAccess() {

    }
}
