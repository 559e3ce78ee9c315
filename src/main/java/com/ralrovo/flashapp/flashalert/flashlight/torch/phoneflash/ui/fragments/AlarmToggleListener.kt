/*
 * Handles an alarm's on/off switch: switching an alarm on goes through an AlarmPremiumDialog built
 * around an AlarmActionHandler, while switching one off goes straight to
 * CreateAlarmFragment.updateAlarm.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.AlarmPremiumDialog
import engine.app.fcm.GCMPreferences

class AlarmToggleListener(private val createAlarmFragment: CreateAlarmFragment) :
    Function2<Alarm, Int, Unit> {

    override fun invoke(alarm: Alarm, position: Int) {
        // isEnabled holds the state before the toggle, so false means the user is switching the
        // alarm on.
        if (!alarm.isEnabled) {
            // Only check when turning the alarm ON
            val getFeatureData = GCMPreferences(createAlarmFragment.fragmentContext)
            // The stored value for this feature key is handed to the dialog as shownCount.
            val feature2Lock =
                getFeatureData.getFeatureValue("REWARDED_FEATURE_2")
            createAlarmFragment.checkIfLocked("REWARDED_FEATURE_2")

            val alarmActionHandler = AlarmActionHandler(
                createAlarmFragment,
                getFeatureData,
                alarm,
                position
            )

            // The handler carries the fragment, the preferences, the alarm and its list position,
            // so the dialog can finish the change itself.
            val dialog = AlarmPremiumDialog().apply {
                config = alarmActionHandler
                featureName = "REWARDED_FEATURE_2"
                shownCount = feature2Lock
            }
            dialog.show(createAlarmFragment.childFragmentManager, "alarmPremiumDialog")
        } else {
            // turning alarm OFF: no premium check
            createAlarmFragment.updateAlarm(
                alarm, true, false, position
            )
        }
    }
}
