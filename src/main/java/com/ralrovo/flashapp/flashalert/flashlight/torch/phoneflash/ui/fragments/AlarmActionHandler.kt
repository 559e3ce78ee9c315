/*
 * Routes the button type picked in a premium dialog for one alarm to an action: a remove-ads
 * prompt, a rewarded or full ad handled by AlarmRewardCallback, a row refresh, or dismissing the
 * dialog and updating the alarm through the fragment. An unknown type string does nothing.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.app.Dialog
import models.PremiumDialogConfig
import com.ironsource.mediationsdk.a0_2
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences

class AlarmActionHandler(
    private val fragment: CreateAlarmFragment,
    private val preferences: GCMPreferences,
    private val alarm: Alarm,
    private val position: Int
) : PremiumDialogConfig {

    override fun invoke(type: String, dialog: Dialog?) {
        when (type) {
            "PRO" -> {
                AHandler.getInstance()
                    .showRemoveAdsPrompt(fragment.activity, "REWARDED_PROMPT")
                dialog?.dismiss()
                // Redraws the alarm's row without updating the alarm.
                fragment.alarmListAdapter.notifyItemChanged(position)
            }

            "ADS" -> {
                // This branch leaves the dialog open and hands it, with the alarm and position, to
                // AlarmRewardCallback, which handles the ad's outcome.
                AHandler.getInstance().showRewardedVideoOrFullAds(
                    fragment.activity,
                    "REWARDED_PROMPT",
                    false,
                    AlarmRewardCallback(dialog, preferences, fragment, alarm, position)
                )
            }

            "CROSS" -> {
                fragment.alarmListAdapter.notifyItemChanged(position)
            }

            "LIMIT" -> {
                a0_2.e(preferences, "REWARDED_FEATURE_2", 1, "REWARDED_FEATURE_2")
                dialog?.dismiss()
                // LIMIT and FREE_FROM_SERVER pass the same flags. FREE differs only by passing
                // false as the second argument.
                fragment.updateAlarm(alarm, true, true, position)
            }

            "FREE_FROM_SERVER" -> {
                dialog?.dismiss()
                fragment.updateAlarm(alarm, true, true, position)
            }

            "FREE" -> {
                dialog?.dismiss()
                fragment.updateAlarm(alarm, false, true, position)
            }
        }
    }
}
