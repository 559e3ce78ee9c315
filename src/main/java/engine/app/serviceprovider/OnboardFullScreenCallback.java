/*
 * Reacts to the full-screen lifecycle of a shown onboarding interstitial held by
 * AdmobBannerLoader. Clicks, impressions and show failures are logged as analytics events named
 * from the ad unit ID and the ONBOARD_FULL_ADS suffix. Closing and show failures are passed to the
 * AppFullAdsListener. Showing the ad clears onboardInterstitialAd. Every dismissal starts a new
 * load through loadOnboardFullScreen with the same unit, placement and listener.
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

public final class OnboardFullScreenCallback extends FullScreenContentCallback {
    public final AdmobBannerLoader adHolder;
    public final Activity activity;
    public final String adUnitId;
    public final AppFullAdsListener listener;
    public final String placement;

    public OnboardFullScreenCallback(AdmobBannerLoader adHolder, Activity activity, String adUnitId, AppFullAdsListener listener, String placement) {
        this.adHolder = adHolder;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.listener = listener;
        this.placement = placement;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        // The click event name is adUnitId + ONBOARD_FULL_ADS + CLICK, which keeps onboarding
        // events apart from the FULL_ADS ones.
        AppAnalyticsKt.logGAEvents(this.activity, this.adUnitId + EngineAnalyticsConstant.Companion.getONBOARD_FULL_ADS() + EngineAnalyticsConstant.Companion.getCLICK());
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // The listener is told first; then a reload always follows, with false as the last
        // argument.
        this.listener.onFullAdClosed();
        this.adHolder.loadOnboardFullScreen(this.activity, this.adUnitId, this.placement, this.listener, false);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // The SDK message is appended after FAILED, so the event name changes with the error text.
        String fullAdNetworkRequestName = this.adUnitId + EngineAnalyticsConstant.Companion.getONBOARD_FULL_ADS() + EngineAnalyticsConstant.Companion.getFAILED() + adError.getMessage();
        AppAnalyticsKt.logGAEvents(this.activity, fullAdNetworkRequestName);
        // The failure is reported under FULL_ADS_ADMOB, the same type the regular interstitial
        // path uses.
        this.listener.onFullAdFailed(AdsEnum.FULL_ADS_ADMOB, adError.getMessage());
        Log.d("AdMobAds", "onAdFailedToShowFullScreenContent: " + adError.getCode());
    }

    @Override
    public final void onAdImpression() {
        // The impression is logged before the superclass call.
        AppAnalyticsKt.logGAEvents(this.activity, this.adUnitId + EngineAnalyticsConstant.Companion.getONBOARD_FULL_ADS() + EngineAnalyticsConstant.Companion.getIMPRESSION());
        super.onAdImpression();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // Clears only the onboarding slot; admobInterstitialAd on the same holder is left as it
        // is.
        this.adHolder.onboardInterstitialAd = null;
        Log.d("AdMobAds", "onAdShowedFullScreenContent: ");
    }
}
