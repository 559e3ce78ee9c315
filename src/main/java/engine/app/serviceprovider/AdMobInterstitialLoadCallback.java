/*
 * Receives the outcome of an AdMob interstitial load and records it on the shared
 * AdmobBannerLoader. A loaded ad is stored in admobInterstitialAd, and a failure sets that field
 * to null. Both outcomes are logged as analytics events keyed by ad unit ID. The
 * AppFullAdsListener is told only when notifyListener is true, so the same class serves loads that
 * report to the caller and loads that stay silent.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public final class AdMobInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdmobBannerLoader adHolder;
    public final Context context;
    public final String adUnitId;
    /**
     * Gates both onFullAdLoaded and onFullAdFailed; analytics and the holder update happen either
     * way.
     */
    public final boolean notifyListener;
    public final AppFullAdsListener listener;

    public AdMobInterstitialLoadCallback(AdmobBannerLoader adHolder, Context context, String adUnitId, boolean notifyListener, AppFullAdsListener listener) {
        this.adHolder = adHolder;
        this.context = context;
        this.adUnitId = adUnitId;
        this.notifyListener = notifyListener;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // For a failure the name is adUnitId + FULL_ADS + FAILED + the SDK message, concatenated
        // directly.
        String fullAdNetworkRequestName = this.adUnitId + EngineAnalyticsConstant.Companion.getFULL_ADS() + EngineAnalyticsConstant.Companion.getFAILED() + loadAdError.getMessage();
        AppAnalyticsKt.logGAEvents(this.context, fullAdNetworkRequestName);
        // Overwrites any earlier ad with null, so after a failed load the holder reports no ad
        // rather than an older one.
        this.adHolder.admobInterstitialAd = null;
        if (this.notifyListener) {
            AdsEnum adsType = AdsEnum.FULL_ADS_ADMOB;
            String errorMessage = loadAdError.getMessage();
            String message = errorMessage;
            AdsEnum failedAdsType = adsType;
            this.listener.onFullAdFailed(failedAdsType, message);
        }

        Log.d("AdMobAds", "onAdFailedToLoad: " + loadAdError.getCode());
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // A successful load is recorded under the REQUEST suffix.
        String fullAdNetworkRequestName = this.adUnitId + EngineAnalyticsConstant.Companion.getFULL_ADS() + EngineAnalyticsConstant.Companion.getREQUEST();
        AppAnalyticsKt.logGAEvents(this.context, fullAdNetworkRequestName);
        // The ad is stored before the listener is notified, so code reacting to onFullAdLoaded
        // already finds it on the holder.
        this.adHolder.admobInterstitialAd = interstitialAd;
        if (this.notifyListener) {
            this.listener.onFullAdLoaded();
        }

    }
}
