/*
 * Builds and requests AdMob anchored adaptive banners as wide as the screen, and reports the
 * results through an AdListener2. getInstance creates the shared loader lazily and starts
 * MobileAds initialization when it first finds the field null. loadBanner and
 * loadCollapsibleBanner are static and never read that instance. Both load methods check the unit
 * id, create an AdView, work out its width in dp, apply the global request configuration and pass
 * events to a BannerAdListener. The collapsible variant differs only in the network extras it adds
 * to the request.
 */
package engine.app.serviceprovider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import adconfig.RequestConfigProvider;
import adlisteners.AdListener2;
import engine.app.enginev4.AdsEnum;

public final class AdMobBannerLoader {

    public static AdMobBannerLoader instance;

    public AdMobBannerLoader() {

    }

    /**
     * Double-checked locking: the outer null test skips the lock once the loader exists, and the
     * inner test stops two threads that both saw null from each starting initialization.
     */
    public static AdMobBannerLoader getInstance(Activity activity) {
        if (instance == null) {
            synchronized (AdMobBannerLoader.class) {
                if (instance == null) {
                    AdMobBannerLoader loader = new AdMobBannerLoader();
                    // Mode 0 makes the completion callback log nothing, so this initialization
                    // gives no adapter output.
                    MobileAds.initialize(activity, new AdapterStatusLogger(0));
                    instance = loader;
                }
            }
        }
        return instance;
    }


    public static void loadBanner(Activity activity, String ad_show_from, String banner_id, AdListener2 bannerAdListener) {

        // A null or empty unit id is reported as an ADS_ADMOB failure before any AdView is
        // created, so bannerAdListener must not be null.
        if (banner_id == null || banner_id.equals("")) {
            bannerAdListener.onAdFailed(AdsEnum.ADS_ADMOB, "Banner Id null");
            return;
        }

        AdView adView = new AdView(activity);
        adView.setAdUnitId(banner_id);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive size call takes its width in dp, so physical pixels are divided by density
        // and truncated; for example 1080 px at density 2.75 gives 392.7, stored as 392.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        adView.setAdSize(adSize);
        AdRequest adRequest;
        adRequest = new AdRequest.Builder().build();
        // This sets the configuration for the whole process just before the load, so each request
        // uses whatever RequestConfigProvider returns at that moment.
        MobileAds.setRequestConfiguration(RequestConfigProvider.getRequestConfiguration());

        // Only exceptions thrown synchronously while attaching the listener or starting the load
        // are caught here and reported with the exception message; results that arrive
        // asynchronously go to the BannerAdListener set below.
        try {
            adView.setAdListener(new BannerAdListener(activity, adView, ad_show_from, bannerAdListener));
            adView.loadAd(adRequest);
        } catch (Exception e) {
            bannerAdListener.onAdFailed(AdsEnum.ADS_ADMOB, e.getMessage());
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    public static void loadCollapsibleBanner(Activity activity, String ad_show_from, String banner_id, final AdListener2 bannerAdListener) {
        if (banner_id == null || banner_id.equals("")) {
            bannerAdListener.onAdFailed(AdsEnum.ADS_ADMOB, "Banner Id null");
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(banner_id);


        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        adView.setAdSize(adSize);
        // The "collapsible" extra with the value "bottom" goes through AdMobAdapter and asks AdMob
        // for a collapsible banner anchored at the bottom; without it the request is the same as
        // in loadBanner.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();


        MobileAds.setRequestConfiguration(RequestConfigProvider.getRequestConfiguration());

        try {
            adView.setAdListener(new BannerAdListener(activity, adView, ad_show_from, bannerAdListener));
            adView.loadAd(adRequest);
        } catch (Exception e) {
            bannerAdListener.onAdFailed(AdsEnum.ADS_ADMOB, e.getMessage());
            e.printStackTrace();
        }

    }


}
