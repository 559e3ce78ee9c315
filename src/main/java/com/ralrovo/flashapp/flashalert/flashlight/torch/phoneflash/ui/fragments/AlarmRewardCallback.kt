package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.app.Dialog
import com.ironsource.mediationsdk.a0_2
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import engine.app.fcm.GCMPreferences
import engine.app.listener.RewardedVideoOrFullAdsListener

/**
 * Rewarded ad for switching an alarm on from the list: a reward counts one use and switches the
 * alarm on with flash; a cancel redraws the row so its switch shows off again.
 */
class AlarmRewardCallback(
    private val dialog: Dialog?,
    private val preferences: GCMPreferences,
    private val fragment: CreateAlarmFragment,
    private val alarm: Alarm,
    private val position: Int
) : RewardedVideoOrFullAdsListener {

    override fun onRewardedAdsSuccess() {
        dialog?.dismiss()
        a0_2.e(preferences, "REWARDED_FEATURE_2", 1, "REWARDED_FEATURE_2")
        fragment.updateAlarm(alarm, true, true, position)
    }

    override fun onRewardedAdsCancel() {
        fragment.alarmListAdapter.notifyItemChanged(position)
    }

    override fun onRewardedAdsLoad() {
    }

    override fun onRewardedAdsFailed() {
    }
}
