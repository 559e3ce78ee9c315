/*
 * Keeps at most one loaded app-open ad in a process-wide singleton. loadAd fills it through
 * AppOpenLoadCallback. AppOpenFullScreenCallback empties it after the ad is dismissed or fails to
 * show. While an ad is held, loadAd returns without requesting another or calling the listener. A
 * null or empty id is reported as FULL_OPEN_ADS_ADMOB.
 */
package engine.app.serviceprovider;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adconfig.RequestConfigProvider;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public final class AppOpenAdManager {
    public static AppOpenAdManager instance;
    /**
     * Set by AppOpenLoadCallback.onAdLoaded and cleared to null by AppOpenFullScreenCallback.
     */
    public AppOpenAd appOpenAd;

    /**
     * Double-checked creation. The Mobile Ads SDK is initialized only for the first instance.
     */
    public static AppOpenAdManager getInstance(Activity activity) {
        if (instance == null) {
            synchronized (AppOpenAdManager.class) {
                if (instance == null) {
                    AppOpenAdManager appOpenAdManager = new AppOpenAdManager();
                    appOpenAdManager.appOpenAd = null;
                    MobileAds.initialize(activity, new EmptyInitializationListener());
                    instance = appOpenAdManager;
                }
            }
        }
        return instance;
    }
    public final void loadAd(final Activity activity, final AppFullAdsListener appFullAdsListener, String str, boolean z) {
        if (str == null || str.equals("")) {
            appFullAdsListener.onFullAdFailed(AdsEnum.FULL_OPEN_ADS_ADMOB, "Id null");
            return;
        }
        String strTrim = str.trim();
        // A held ad blocks new loads. Callers must clear this field before loadAd can fetch again.
        if (this.appOpenAd != null) {
            return;
        }
        AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback(this, z, appFullAdsListener);
        AdRequest adRequestBuild = new AdRequest.Builder().build();
        // The shared request configuration is applied before every load.
        MobileAds.setRequestConfiguration(RequestConfigProvider.getConfiguration());
        AppOpenAd.load(activity, strTrim, adRequestBuild, 1, appOpenLoadCallback);
    }
}
