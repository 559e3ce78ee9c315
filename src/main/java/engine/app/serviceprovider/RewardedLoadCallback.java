/*
 * Records a rewarded ad load's outcome on RewardedAdManager and notifies the caller. The manager's
 * stored ad and flag are updated first. The listener is then called unconditionally, and the
 * optional RewardedAdCallback after it.
 */
package engine.app.serviceprovider;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import adcallback.RewardedAdCallback;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdCallback callback;
    public final RewardedAdManager manager;
    public final AppFullAdsListener listener;

    public RewardedLoadCallback(RewardedAdManager rewardedAdManager, AppFullAdsListener appFullAdsListener, RewardedAdCallback rewardedAdCallback) {
        this.manager = rewardedAdManager;
        this.listener = appFullAdsListener;
        this.callback = rewardedAdCallback;
    }
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("AdMobRewardedAds", loadAdError.getMessage());
        // Clears any ad stored by an earlier load, so a failure leaves nothing usable.
        this.manager.rewardedAd = null;
        this.manager.isLoaded = false;
        // The listener must be non-null; only the second callback is optional.
        this.listener.onFullAdFailed(AdsEnum.ADS_REWARDED_ADMOB, loadAdError.getMessage());
        RewardedAdCallback rewardedAdCallback = this.callback;
        if (rewardedAdCallback != null) {
            rewardedAdCallback.onFailed(loadAdError.getMessage());
        }
    }
    public final void onAdLoaded(RewardedAd rewardedAd) {
        // Replaces any previously held ad, which loadAd does not prevent.
        this.manager.rewardedAd = rewardedAd;
        this.manager.isLoaded = true;
        Log.d("AdMobRewardedAds", "Ad was loaded.");
        this.listener.onFullAdLoaded();
        RewardedAdCallback rewardedAdCallback = this.callback;
        if (rewardedAdCallback != null) {
            rewardedAdCallback.onLoaded();
        }
    }
}
