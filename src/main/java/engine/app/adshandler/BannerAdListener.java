/*
 * Takes the load result for one banner slot. On success it places the loaded view in the caller's
 * container. On failure it moves on to the next ad provider. The ProviderCounter is shared with
 * the handler's load methods, and its index selects the entry in a Slave provider list. On each
 * failure this class adds one to the index and calls the matching AHandler load or cache method
 * again with the same counter, so the retry reads the next provider. The bannerType fixed at
 * construction picks both the branch taken in each callback and the provider list that is
 * consulted.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.a0_2;

import listeners.AdListener2;
import app.ads.ProviderCounter;
import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.Slave;

public final class BannerAdListener implements AdListener2 {
    
    public final AHandler handler;
    /**
     * This is the same mutable object the handler passes to every retry for this slot, so an index
     * change made here is seen by the next load call.
     */
    public final ProviderCounter counter;
    public final Activity activity;
    public final ViewGroup container;
    public final String placement;
    public final int bannerType; // 0 = Large, 1 = Rectangle, 2 = Rectangle Onboarding, other = Header

    public BannerAdListener(AHandler handler, ProviderCounter counter, Activity activity,
                             ViewGroup container, String placement, int bannerType) {
        this.handler = handler;
        this.counter = counter;
        this.activity = activity;
        this.container = container;
        this.placement = placement;
        this.bannerType = bannerType;
    }

    /**
     * This constructor stores the same six values as the one above and differs only in parameter
     * order.
     */
    public BannerAdListener(AHandler handler, ViewGroup container, ProviderCounter counter,
                             Activity activity, String placement, int bannerType) {
        this.handler = handler;
        this.container = container;
        this.counter = counter;
        this.activity = activity;
        this.placement = placement;
        this.bannerType = bannerType;
    }

    @Override
    public void onAdLoaded(View adView) {
        // Types 0 and default put the view straight into the container. Types 1 and 2 wrap the
        // view in a new BannerContainer held on the handler, unless the current provider id equals
        // the compared string, in which case this method adds nothing.
        switch (bannerType) {
            case 0: // Large Banner
                // For the large and header types the container may be null, and the loaded view is
                // then simply not placed.
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView);
                }
                break;

            case 1: // Rectangle Banner
                // counter.index must still point at the provider that produced this view, because
                // the provider entry is looked up again here.
                if (!Slave.RECTANGLE_BANNER_providers.get(counter.index).provider_id
                        .equals("ApplovinMax_Mediation_Banner_Rect")) {
                    // A fresh wrapper replaces whatever the handler field held before, so the
                    // field always references the wrapper around the latest loaded rectangle view.
                    // The container is used here without a null check, so types 1 and 2 need a
                    // non-null container.
                    handler.bannerRactangleCaching = new BannerContainer(activity);
                    handler.bannerRactangleCaching.removeAllViews();
                    handler.bannerRactangleCaching.addView(adView);
                    container.removeAllViews();
                    container.addView(handler.bannerRactangleCaching);
                }
                break;

            case 2: // Rectangle Onboarding Banner
                if (!Slave.RECTANGLE_BANNER_providers.get(counter.index).provider_id
                        .equals("ApplovinMax_Mediation_Banner_Rect")) {
                    handler.bannerRactangleCachingOnBoarding = new BannerContainer(activity);
                    handler.bannerRactangleCachingOnBoarding.removeAllViews();
                    handler.bannerRactangleCachingOnBoarding.addView(adView);
                    container.removeAllViews();
                    container.addView(handler.bannerRactangleCachingOnBoarding);
                }
                break;

            default: // Header Banner
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView);
                }
                break;
        }
    }

    @Override
    public void onAdFailed(AdsEnum status, String message) {
        // Each branch adds one to the shared index before retrying. For example, a failure at
        // index 0 sets the index to 1, and the next load call reads the second provider.
        switch (bannerType) {
            case 0: { // Large Banner
                int count = counter.index + 1;
                a0_2.f(new StringBuilder("NewEngine getNewBannerLarge onAdFailed ").append(count).append(" ")
                        .append(status).append(" msg "), message, "AHandler");
                counter.index = count;
                // Once the index reaches the list size the container is hidden; for example, index
                // 3 with three large providers hides it. The load call below is still made with
                // that index.
                if (count >= Slave.LARGE_BANNER_providers.size()) {
                    container.setVisibility(View.GONE);
                }
                handler.loadBannerLarge(activity, placement, counter, container);
                break;
            }

            case 1: { // Rectangle Banner
                int count = counter.index + 1;
                a0_2.f(new StringBuilder("NewEngine getNewBannerRectangle onAdFailed ").append(count).append(" ")
                        .append(status).append(" msg "), message, "AHandler");
                counter.index = count;
                Slave.RECTANGLE_BANNER_providers.size();
                // The rectangle types never hide the container here; they only advance the index
                // and ask the handler to cache again.
                handler.cacheBannerRectangle(activity, placement, counter, container);
                break;
            }

            case 2: { // Rectangle Onboarding Banner
                int count = counter.index + 1;
                a0_2.f(new StringBuilder("NewEngine getNewBannerRectangle onAdFailed ").append(count).append(" ")
                        .append(status).append(" msg "), message, "AHandler");
                counter.index = count;
                Slave.RECTANGLE_BANNER_providers.size();
                handler.cacheBannerRectangleOnBoarding(activity, placement, counter, container);
                break;
            }

            default: { // Header Banner
                int count = counter.index + 1;
                a0_2.f(new StringBuilder("NewEngine getNewBannerHeader onAdFailed ").append(count).append(" ")
                        .append(status).append(" msg "), message, "AHandler");
                counter.index = count;
                if (count >= Slave.TOP_BANNER_providers.size()) {
                    container.setVisibility(View.GONE);
                }
                handler.loadBannerHeader(activity, placement, counter, container);
                break;
            }
        }
    }
}
