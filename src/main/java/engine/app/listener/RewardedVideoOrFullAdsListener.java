/*
 * Callbacks for a rewarded ad loading, succeeding, being cancelled or failing.
 */
package engine.app.listener;

public interface RewardedVideoOrFullAdsListener {
    void onRewardedAdsSuccess();

    void onRewardedAdsCancel();

    void onRewardedAdsLoad();

    void onRewardedAdsFailed();
}
