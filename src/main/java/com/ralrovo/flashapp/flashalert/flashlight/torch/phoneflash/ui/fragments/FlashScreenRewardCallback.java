/*
 * Reacts to the rewarded-access flow for FlashlightFragment. When access is granted, it logs an
 * analytics event, navigates along the action to the screen flash destination and then requests a
 * full-screen ad tagged with the flash tools page and screen flash click labels. The cross-access
 * path does nothing.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import androidx.navigation.ActionOnlyNavDirections;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

import engine.app.RewardedUtils;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;

import helpers.AlarmViewHelper;

/**
 * Reward-gated screen flash: logs the event, opens the screen flash and shows a full ad.
 */
public final class FlashScreenRewardCallback implements RewardedUtils.RewardedContinueCallback {

    public final FlashlightFragment fragment;

    public FlashScreenRewardCallback(FlashlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFeatureAccess() {
        FlashlightFragment fragment = this.fragment;
        AppAnalyticsKt.logGAEvents(fragment, "FLASHLIGHT_SCREEN_FLASH");
        // A new action is built on each call, and it carries no arguments.
        ActionOnlyNavDirections act = new ActionOnlyNavDirections(R.id.action_flash_to_screen_flash);
        AlarmViewHelper.findNavController(fragment).navigate(act);
        EngineAnalyticsConstant.Companion companion = EngineAnalyticsConstant.Companion;
        // Requested after navigation has been asked for, with both labels read from the analytics
        // constants companion.
        fragment.showFullAds(companion.getFLASH_TOOLS_PAGE(), companion.getSCREEN_FLASH_CLICK());
    }

    @Override
    public final void onCrossAccess() {
        // no-op
    }
}
