/*
 * Handles results reported back to the home screen, with `kind` choosing the branch: kind 0 turns
 * the incoming-calls alert on when given true, kind 1 sets the alarms switch from a list of
 * alarms, and any other kind, given true, runs the fragment's call check with a kind 0 callback
 * chained in.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import engine.app.analytics.logGAEvents

class HomeCallsCallback(
    val fragment: HomeFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    public override fun invoke(value: Any?) {
        when (kind) {
        0 -> {
            // The unchecked cast throws ClassCastException when value is not a Boolean; false does
            // nothing.
            val enabled = value as Boolean
            if (enabled) {
                // Enable the incoming-calls alert: the preference, the card and the service
                logGAEvents(fragment, "HOME_IN_COMING_CALLS_ENABLE")
                fragment.flashLightPreferences.isIncomingCallsEnabled = true
                fragment.setToggleState(
                    fragment.binding.cardCalls,
                    true,
                    fragment.binding.switchCalls
                )
                fragment.toggleForegroundService(true)
            }
        }
        1 -> {
            val activeAlarms = value as List<Alarm>
            // The switch is checked when at least one alarm is enabled, so an empty list leaves it
            // unchecked.
            fragment.binding.switchAlarms.isChecked =
        activeAlarms.any { it.isEnabled }
        }
        else -> {
            val hasCall = value as Boolean
            if (hasCall) {
                // The kind 0 callback enables the calls alert only when the check reports true.
                fragment.requestCAllCheck(HomeCallsCallback(fragment, 0))
            }
        }
        }
    }
}
