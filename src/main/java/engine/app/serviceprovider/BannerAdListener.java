/*
 * Reports a banner ad's lifecycle to analytics and to the caller. The request event is logged when
 * the listener is built. Click, failure and impression events use the same ad unit id prefix. On
 * load, the AdView is handed to the callback; on failure, ADS_ADMOB and the error message are
 * passed.
 */
package engine.app.serviceprovider;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import adcallback.AdListener2;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.enginev4.AdsEnum;
import util.LogUtil;

public final class BannerAdListener extends AdListener {
    public final AdView adView;
    public final AdListener2 callback;
    public final String adUnitId;
    public final Activity activity;

    public BannerAdListener(Activity activity, AdView adView, String adUnitId, AdListener2 callback) {
        this.adView = adView;
        this.callback = callback;
        this.adUnitId = adUnitId;
        this.activity = activity;
        // Event name starts from the builder returned by LogUtil.builderOf(adUnitId), then the
        // banner and request constants are appended.
        StringBuilder builder = LogUtil.builderOf(adUnitId);
        AppAnalyticsKt.logGAEvents(activity, builder.append(EngineAnalyticsConstant.Companion.getBANNER_ADS()).append(EngineAnalyticsConstant.Companion.getREQUEST()).toString());
    }

    public final void onAdClicked() {
        super.onAdClicked();
        // Event name is the ad unit id, the banner constant and the click constant joined.
        AppAnalyticsKt.logGAEvents(this.activity, this.adUnitId + EngineAnalyticsConstant.Companion.getBANNER_ADS() + EngineAnalyticsConstant.Companion.getCLICK());
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The error message is appended to the event name, so each distinct message gives a
        // distinct event.
        AppAnalyticsKt.logGAEvents(this.activity, this.adUnitId + EngineAnalyticsConstant.Companion.getBANNER_ADS() + EngineAnalyticsConstant.Companion.getFAILED() + loadAdError.getMessage());
        this.callback.onAdFailed(AdsEnum.ADS_ADMOB, loadAdError.getMessage());
    }

    public final void onAdImpression() {
        super.onAdImpression();
        AppAnalyticsKt.logGAEvents(this.activity, this.adUnitId + EngineAnalyticsConstant.Companion.getBANNER_ADS() + EngineAnalyticsConstant.Companion.getIMPRESSION());
        // A second, fixed-name event is logged on every impression.
        AppAnalyticsKt.logGAEvents(this.activity, "small_banner_testtttt");
    }

    public final void onAdLoaded() {
        super.onAdLoaded();
        // The same AdView given to the constructor is passed, so the caller receives the view that
        // loaded.
        this.callback.onAdLoaded(this.adView);
    }
}
