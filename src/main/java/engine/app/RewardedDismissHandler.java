/*
 * Handles rewarded-ad events. Load, reward and failure are only logged under the RewardedUtils
 * tag. Dismissal closes the dialog, raises the stored per-day count and then grants access.
 */
package engine.app;

import adcallback.RewardedAdCallback;

import android.app.Dialog;
import android.util.Log;

import logging.LogUtil;

public final class RewardedDismissHandler implements RewardedAdCallback {

    public final RewardedContinueRequest request;
    public final Dialog dialog;

    public RewardedDismissHandler(RewardedContinueRequest request, Dialog dialog) {
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public void onRewardedLoaded() {
        Log.d("RewardedUtils", "onRewardedLoaded: ");
    }

    @Override
    public void onUserEarnedReward() {
        Log.d("RewardedUtils", "onUserEarnedReward: ");
    }

    @Override
    public void onRewardedFailed(String str) {
        LogUtil.logWithPrefix("onRewardedFailed: ", str, "RewardedUtils");
    }

    @Override
    public void onRewardedDismiss() {
        Log.d("RewardedUtils", "onRewardedDismiss: ");
        dialog.dismiss();
        // Raises the count by one (for example, 2 becomes 3) on every dismissal, whether or not
        // onUserEarnedReward fired.
        request.utils.gcmPreferences.setLastPerDayCount(request.utils.gcmPreferences.getLastPerDayCount() + 1);
        request.continueCallback.onFeatureAccess();
    }
}
