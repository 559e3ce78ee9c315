/*
 * Receives the result of an app-open ad load. A loaded ad is always stored on the manager. The
 * listener hears about loads and failures only when showAd is true.
 */
package engine.app.serviceprovider;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppFullAdsListener listener;
    /**
     * False for the background reload after dismissal, which keeps it silent.
     */
    public final boolean showAd;
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager, boolean z, AppFullAdsListener appFullAdsListener) {
        this.manager = appOpenAdManager;
        this.showAd = z;
        this.listener = appFullAdsListener;
    }
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        if (this.showAd) {
            this.listener.onFullAdFailed(AdsEnum.FULL_OPEN_ADS_ADMOB, loadAdError.getMessage());
        }
    }
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        // Stored even when showAd is false, so the next loadAd call skips loading.
        this.manager.appOpenAd = appOpenAd;
        if (this.showAd) {
            this.listener.onFullAdLoaded();
        }
    }
}
