/*
 * Reacts to the full-screen lifecycle of a shown AdMob interstitial. Clicks, impressions and show
 * failures are each logged as an analytics event whose name is the ad unit ID followed by fixed
 * suffixes. Closing and show failures are passed on to the app's AppFullAdsListener. Once the ad
 * is on screen, the shared AdmobBannerLoader's interstitial reference is cleared. On dismissal a
 * new load is started on that same loader, but only when notifyListener is false.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public final class AdMobFullScreenCallback extends FullScreenContentCallback {
    public final AdmobBannerLoader adHolder;
    public final Activity activity;
    public final String adUnitId;
    public final AppFullAdsListener listener;
    /**
     * Decides whether dismissal starts a reload: false reloads through the holder, true leaves the
     * holder empty after the ad closes.
     */
    public final boolean notifyListener;
    public final String placement;

    public AdMobFullScreenCallback(AdmobBannerLoader adHolder, Activity activity, String adUnitId, AppFullAdsListener listener, boolean notifyListener, String placement) {
        this.adHolder = adHolder;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.listener = listener;
        this.notifyListener = notifyListener;
        this.placement = placement;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        // The event name is built as adUnitId + FULL_ADS + CLICK with no separators, so each ad
        // unit produces its own click event name.
        String fullAdNetworkRequestName = this.adUnitId + EngineAnalyticsConstant.Companion.getFULL_ADS() + EngineAnalyticsConstant.Companion.getCLICK();
        AppAnalyticsKt.logGAEvents(this.activity, fullAdNetworkRequestName);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // The listener hears about the close before any reload starts, and the reload passes false
        // as its last argument.
        this.listener.onFullAdClosed();
        if (!this.notifyListener) {
            this.adHolder.loadAdmobFullScreen(this.activity, this.adUnitId, this.placement, this.listener, false);
        }

    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // The SDK error message is appended after the FAILED suffix, so every distinct message
        // yields a distinct event name.
        String fullAdNetworkRequestName = this.adUnitId + EngineAnalyticsConstant.Companion.getFULL_ADS() + EngineAnalyticsConstant.Companion.getFAILED() + adError.getMessage();
        AppAnalyticsKt.logGAEvents(this.activity, fullAdNetworkRequestName);
        AppFullAdsListener adsListener = this.listener;
        AdsEnum adsType = AdsEnum.FULL_ADS_ADMOB;
        String message = adError.getMessage();
        adsListener.onFullAdFailed(adsType, message);
        // Only the numeric error code goes to logcat; the message already went to analytics and to
        // the listener.
        Log.d("AdMobAds", "onAdFailedToShowFullScreenContent: " + adError.getCode());
    }

    @Override
    public final void onAdImpression() {
        AppAnalyticsKt.logGAEvents(this.activity, this.adUnitId + EngineAnalyticsConstant.Companion.getFULL_ADS() + EngineAnalyticsConstant.Companion.getIMPRESSION());
        super.onAdImpression();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // Clearing the reference once the ad is displayed means the holder no longer offers an ad
        // that has already been shown.
        this.adHolder.admobInterstitialAd = null;
        Log.d("AdMobAds", "onAdShowedFullScreenContent: ");
    }
}
