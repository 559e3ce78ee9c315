/*
 * Receives the outcome of an onboarding interstitial load and records it in AdmobBannerLoader's
 * onboardInterstitialAd. A failure clears that field, logs an event carrying the SDK message and
 * logs the error code. A success stores the ad and logs a REQUEST event. Both events are named
 * from the ad unit ID with the ONBOARD_FULL_ADS suffix. The AppFullAdsListener is called only when
 * notifyListener is true.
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

public final class OnboardInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdmobBannerLoader adHolder;
    public final Context context;
    public final String adUnitId;
    /**
     * When false, the load still updates the holder and analytics but neither listener method is
     * called.
     */
    public final boolean notifyListener;
    public final AppFullAdsListener listener;

    public OnboardInterstitialLoadCallback(AdmobBannerLoader adHolder, Context context, String adUnitId, boolean notifyListener, AppFullAdsListener listener) {
        this.adHolder = adHolder;
        this.context = context;
        this.adUnitId = adUnitId;
        this.notifyListener = notifyListener;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

        super.onAdFailedToLoad(loadAdError);

        // The event name is adUnitId + ONBOARD_FULL_ADS + FAILED + the error message, joined
        // without separators.
        String fullAdNetworkRequestName = adUnitId + EngineAnalyticsConstant.Companion.getONBOARD_FULL_ADS() + EngineAnalyticsConstant.Companion.getFAILED() + loadAdError.getMessage();
        AppAnalyticsKt.logGAEvents(context, fullAdNetworkRequestName);
        // Nulling the slot means no earlier onboarding ad survives a failed load.
        adHolder.onboardInterstitialAd = null;
        if (notifyListener) listener.onFullAdFailed(AdsEnum.FULL_ADS_ADMOB, loadAdError.getMessage());
        Log.d("AdMobAds", "onAdFailedToLoad: " + loadAdError.getCode());
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // Success is logged under the REQUEST suffix.
        String fullAdNetworkRequestName = adUnitId + EngineAnalyticsConstant.Companion.getONBOARD_FULL_ADS() + EngineAnalyticsConstant.Companion.getREQUEST();
        AppAnalyticsKt.logGAEvents(context, fullAdNetworkRequestName);
        // Stored before notifying, so the listener can use the holder's ad as soon as
        // onFullAdLoaded fires.
        adHolder.onboardInterstitialAd = interstitialAd;
        if (notifyListener) {
            listener.onFullAdLoaded();
        }
    }
}
