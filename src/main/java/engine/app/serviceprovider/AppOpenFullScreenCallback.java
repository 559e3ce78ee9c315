/*
 * Handles an app-open ad's full-screen events for AppOpenAdManager. The stored ad is cleared on
 * dismissal and on show failure. Dismissal then triggers a quiet reload.
 */
package engine.app.serviceprovider;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final String adId;
    public final AppOpenAdManager manager;
    public final AppFullAdsListener listener;

    public AppOpenFullScreenCallback(AppOpenAdManager appOpenAdManager, AppFullAdsListener appFullAdsListener, Activity activity, String str) {
        this.manager = appOpenAdManager;
        this.listener = appFullAdsListener;
        this.activity = activity;
        this.adId = str;
    }
    public final void onAdDismissedFullScreenContent() {
        // Cleared before loadAd, because loadAd returns early while an ad is still stored.
        this.manager.appOpenAd = null;
        this.listener.onFullAdClosed();
        // Reloads with showAd false, so AppOpenLoadCallback stores the next ad without calling the
        // listener on load or failure.
        this.manager.loadAd(this.activity, this.listener, this.adId, false);
    }
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdsEnum adsEnum = AdsEnum.FULL_OPEN_ADS_ADMOB;
        // A show failure clears the stored ad too, so the next loadAd can load a new one.
        this.manager.appOpenAd = null;
        this.listener.onFullAdFailed(adsEnum, adError.getMessage());
    }
    /**
     * Showing the ad triggers no action.
     */
    public final void onAdShowedFullScreenContent() {
    }
}
