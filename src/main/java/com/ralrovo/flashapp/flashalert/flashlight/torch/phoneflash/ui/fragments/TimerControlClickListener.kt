/*
 * Handles the two timer buttons of CreateAlarmFragment, with the mode fixed at construction
 * choosing which button this listener serves. Both read the timer state string stored in
 * flashLightPreferences. They then send TimerService intents whose action names the command, and
 * mirror the change in the fragment's timerState, pickers and controls. This class sets timerState
 * but never writes the stored string, so the preference value stays as it was after each click.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.content.Intent
import android.view.View
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentCreateAlarmBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.TimerStateType
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.TimerService
import engine.app.RewardedUtils
import engine.app.analytics.logGAEvents

/**
 * Timer buttons of [CreateAlarmFragment]: [mode] 0 pauses, resumes or resets the timer,
 * any other value stops it or asks to start it through a rewarded prompt.
 */
class TimerControlClickListener(
    private val fragment: CreateAlarmFragment,
    private val binding: FragmentCreateAlarmBinding,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (mode) {
            0 -> {
                // A null stored state makes the button do nothing, and any string other than
                // RUNNING, PAUSED or STOP is ignored.
                fragment.flashLightPreferences.getRunningTimer()?.let { state ->
                    val textView = binding.stopButton
                    when (state) {
                        "RUNNING" -> {
                            logGAEvents(fragment, "TIMER_PAUSE")
                            val serviceIntent = Intent(fragment.requireContext().applicationContext, TimerService::class.java).apply {
                                action = "ACTION_PAUSE"
                            }
                            fragment.requireContext().applicationContext.startService(serviceIntent)
                            fragment.timerState = TimerStateType.PAUSED
                            // The same button is relabelled: Resume after pausing and Pause after
                            // resuming.
                            textView.text = fragment.getString(R.string.resume)
                        }
                        "PAUSED" -> {
                            logGAEvents(fragment, "TIMER_RESUME")
                            fragment.timerState = TimerStateType.RUNNING
                            textView.text = fragment.fragmentContext.getString(R.string.pause)
                            val serviceIntent = Intent(fragment.requireContext().applicationContext, TimerService::class.java).apply {
                                action = "ACTION_RESUME"
                            }
                            fragment.requireContext().applicationContext.startService(serviceIntent)
                        }
                        "STOP" -> {
                            // In the STOP state this button only resets the pickers and the view
                            // model's timer; it sends no service intent.
                            logGAEvents(fragment, "TIMER_RESET")
                            fragment.resetTimePickers()
                            fragment.timerViewModel.resetTimer()
                        }
                    }
                }
            }
            else -> {
                // Any stored value other than STOP, including null, takes the stop path. Only STOP
                // opens the rewarded prompt to start the timer.
                if (fragment.flashLightPreferences.getRunningTimer() != "STOP") {
                    logGAEvents(fragment, "TIMER_STOP")
                    fragment.resetTimePickers()
                    fragment.timerViewModel.resetTimer()
                    fragment.timerState = TimerStateType.STOP
                    val serviceIntent = Intent(fragment.requireContext().applicationContext, TimerService::class.java).apply {
                        action = "ACTION_STOP"
                    }
                    fragment.requireContext().applicationContext.startService(serviceIntent)
                    fragment.showTimerControls(false)
                } else {
                    // Starting the timer is gated behind the rewarded prompt. The prompt gets the
                    // lock check for the same key, and TimerStartCallback receives its result.
                    RewardedUtils(fragment.activity).showRewardedAndContinuePrompt(
                        "REWARDED_FEATURE_3",
                        fragment.getString(R.string.start),
                        R.drawable.rewarded_start_icon,
                        null,
                        fragment.checkIfLocked("REWARDED_FEATURE_3"),
                        TimerStartCallback(fragment, binding)
                    )
                }
            }
        }
    }
}
