/*
 * Loads rewarded ads through a process-wide singleton. loadAd checks the id, applies the shared
 * request configuration, and mutes app audio. It then hands the result to RewardedLoadCallback,
 * which sets rewardedAd and isLoaded. Unlike the app-open manager, it loads again even when an ad
 * is already held. Id and synchronous load errors go to the listener as ADS_REWARDED_ADMOB.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import adcallback.RewardedAdCallback;
import adconfig.RequestConfigProvider;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public final class RewardedAdManager {
    public static RewardedAdManager instance;
    /**
     * Set and cleared by RewardedLoadCallback together with rewardedAd.
     */
    public boolean isLoaded;
    public RewardedAd rewardedAd;

    /**
     * Double-checked creation. Mobile Ads is initialized only when the first instance is made.
     */
    public static RewardedAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RewardedAdManager.class) {
                if (instance == null) {
                    RewardedAdManager rewardedAdManager = new RewardedAdManager();
                    rewardedAdManager.isLoaded = false;
                    MobileAds.initialize(context, new AdapterStatusLogger(3));
                    instance = rewardedAdManager;
                }
            }
        }
        return instance;
    }
    public final void loadAd(Activity activity, String str, AppFullAdsListener appFullAdsListener, RewardedAdCallback rewardedAdCallback) {
        AdsEnum adsEnum = AdsEnum.ADS_REWARDED_ADMOB;
        if (str != null && !str.equals("")) {
            String strTrim = str.trim();
            AdRequest adRequestBuild = new AdRequest.Builder().build();
            MobileAds.setRequestConfiguration(RequestConfigProvider.getConfiguration());
            // Mutes app audio globally for the SDK, not just this ad.
            MobileAds.setAppMuted(true);
            try {
                RewardedAd.load(activity, strTrim, adRequestBuild, new RewardedLoadCallback(this, appFullAdsListener, rewardedAdCallback));
                return;
            } catch (Exception e) {
                appFullAdsListener.onFullAdFailed(adsEnum, e.getMessage());
                return;
            }
        }
        appFullAdsListener.onFullAdFailed(adsEnum, "Rewarded Video Id null");
    }
}
