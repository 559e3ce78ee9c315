/*
 * Handles the home screen's switch results, with every value cast to Boolean before branching on
 * `kind`. Kinds 0, 1 and any unlisted kind first turn the flash feature on through the switch,
 * preference, icon, UI state and wasFlashEnabled, and then go on to the notification screen, the
 * alarm screen or the call check respectively. Kinds 2 and 3 touch only the incoming-calls alert,
 * and kind 2 is the callback the unlisted kind hands to the call check. All state lives in the
 * fragment and its preferences; this class only orders the calls on them.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.navigation.ActionOnlyNavDirections
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.FragmentHomeBinding
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.analytics.logGAEvents
import helpers.AlarmViewHelper

// `kind` selects which callback body runs; the result is always Unit.
class HomeSwitchCallback(
    val fragment: HomeFragment,
    val binding: FragmentHomeBinding,
    val kind: Int,
) : Function1<Any?, Unit> {
    public override fun invoke(value: Any?) {
        // The cast happens before the branch, so every kind throws if value is not a Boolean,
        // including kind 3, which reads its state from preferences.
        val enabled = value as Boolean
        when (kind) {
        0 -> {
            // firstRun is cleared before enabled is checked, so even a false value marks the first
            // run as over.
            fragment.firstRun = false
            if (enabled) {
                logGAEvents(fragment, "HOME_ENABLE_SWITCH")
                // Setting isChecked from code calls the switch's OnCheckedChangeListener only if
                // the checked state actually changes.
                binding.switchHome.isChecked = true
                fragment.flashLightPreferences.flashEnabled = true
                fragment.updateFlashIcon(binding, true)
                fragment.updateUiState(binding, true)
                fragment.wasFlashEnabled = true

                // The notification alert goes on, and navigation and the full-screen ad happen, only
                // when notification access is already granted. Otherwise only the access request runs.
                if (fragment.isNotificationServiceEnabled()) {
                    fragment.flashLightPreferences.isNotificationEnabled = true
                    fragment.setToggleState(binding.cardNotification, true, binding.switchNotification)
                    logGAEvents(fragment, "HOME_NOTIFICATION_CARD")
                    // The action is built from the action id alone and carries no arguments.
                    val action = ActionOnlyNavDirections(R.id.action_home_to_notification_flash)
                    AlarmViewHelper.findNavController(fragment).navigate(action)

                    fragment.showFullAds(EngineAnalyticsConstant.HOME_PAGE, EngineAnalyticsConstant.NOTI_ALERT_CLICK)

                } else {
                    // On this path the notification preference and card stay unchanged; only the
                    // flash was turned on.
                    fragment.manageNotificationAccessPermission()
                }
            }
        }
        1 -> {
            fragment.firstRun = false
            if (enabled) {
                logGAEvents(fragment, "HOME_ENABLE_SWITCH")
                binding.switchHome.isChecked = true
                fragment.flashLightPreferences.flashEnabled = true

                fragment.updateFlashIcon(binding, true)
                fragment.updateUiState(binding, true)
                fragment.wasFlashEnabled = true

                // From Android 12 on, exact alarms need the user's permission first
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val alarmManager = fragment.fragmentContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // When the permission is missing, the user is sent to the system's exact-alarm
                    // settings and no navigation or ad happens; the alarm screen is reached only
                    // on a later call, once canScheduleExactAlarms returns true.
                    if (!alarmManager.canScheduleExactAlarms()) {
                        val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply { data = Uri.parse("package:${fragment.fragmentActivity.packageName}") }
                        fragment.startActivity(intent)
                    } else {
                        logGAEvents(fragment, "HOME_ALARM_ALERT")
                        val bundle = Bundle()
                        // An empty Bundle and null NavOptions are passed, so the alarm screen gets
                        // no arguments.
                        AlarmViewHelper.findNavController(fragment).navigate(R.id.alarmFragment, bundle, null)

                        fragment.showFullAds(EngineAnalyticsConstant.HOME_PAGE, EngineAnalyticsConstant.ALARM_ALERT_CLICK)

                    }
                } else {
                    // Before Android 12 there is no exact-alarm permission, so the alarm screen
                    // opens directly; this path logs no HOME_ALARM_ALERT event.
                    val bundle = Bundle()
                    AlarmViewHelper.findNavController(fragment).navigate(R.id.alarmFragment, bundle, null)

                    fragment.showFullAds(EngineAnalyticsConstant.HOME_PAGE, EngineAnalyticsConstant.ALARM_ALERT_CLICK)

                }
            }
        }
        // The card tap: enabled only decides whether anything happens; the calls alert is flipped
        // from its stored value.
        3 -> {
            if (enabled) {
                // Toggle the incoming-calls alert
                val callsEnabled = fragment.flashLightPreferences.isIncomingCallsEnabled
                if (callsEnabled) {
                    logGAEvents(fragment, "HOME_IN_COMING_CALLS_DISABLE")
                    fragment.flashLightPreferences.isIncomingCallsEnabled = false
                    fragment.setToggleState(binding.cardCalls, false, binding.switchCalls)
                    fragment.toggleForegroundService(false)
                } else {
                    logGAEvents(fragment, "HOME_IN_COMING_CALLS_ENABLE")
                    fragment.flashLightPreferences.isIncomingCallsEnabled = true
                    fragment.setToggleState(binding.cardCalls, true, binding.switchCalls)
                    fragment.toggleForegroundService(true)
                }
            }
        }
        // Unlike kind 3, this kind can only enable the alert; false does nothing.
        2 -> {
            if (enabled) {
                // Enable the incoming-calls alert
                logGAEvents(fragment, "HOME_IN_COMING_CALLS_ENABLE")
                fragment.flashLightPreferences.isIncomingCallsEnabled = true
                fragment.setToggleState(binding.cardCalls, true, binding.switchCalls)
                fragment.toggleForegroundService(true)
            }
        }
        else -> {
            // Any kind other than 0 to 3 lands here. It enables the flash and then runs the call
            // check with a kind 2 callback, which enables the calls alert when the check reports
            // true.
            fragment.firstRun = false
            if (enabled) {
                logGAEvents(fragment, "HOME_ENABLE_SWITCH")
                binding.switchHome.isChecked = true
                fragment.flashLightPreferences.flashEnabled = true
                fragment.updateFlashIcon(binding, true)
                fragment.updateUiState(binding, true)
                fragment.wasFlashEnabled = true
                fragment.requestCAllCheck(HomeSwitchCallback(fragment, binding, 2))

            }
        }
        }
    }
}
