/*
 * Handles load results for a rectangle banner placed directly in a container, in two variants
 * chosen by bannerType. Type 0 reads and retries against RECTANGLE_BANNER_providers. Any other
 * value uses LARGE_BANNER_providers and the tutorial load method. On a successful load, the
 * provider at the current counter index decides whether the view is only added to the container or
 * also wrapped in a new BannerContainer stored on the handler. On failure, the shared counter
 * index advances, the container is hidden once the index reaches the list size, and AHandler loads
 * again with the same counter and the same addTwice flag.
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

public final class RectangleBannerListener implements AdListener2 {

    public final AHandler handler;
    public final ViewGroup container;
    public final Activity activity;
    public final String placement;
    /**
     * When true, addAdViewInContainer is called a second time with the same view, but only in the
     * wrapping branch. The flag is also passed to each retry.
     */
    public final boolean addTwice;
    public final ProviderCounter counter;
    public final int bannerType;

    public RectangleBannerListener(AHandler handler, ProviderCounter counter,
                                   ViewGroup container, Activity activity,
                                   boolean addTwice, String placement, int bannerType) {
        this.handler = handler;
        this.container = container;
        this.activity = activity;
        this.addTwice = addTwice;
        this.placement = placement;
        this.counter = counter;
        this.bannerType = bannerType;
    }

    @Override
    public void onAdLoaded(View adView) {
        if (bannerType == 0) {
            // Rectangle banner
            if (Slave.RECTANGLE_BANNER_providers.get(counter.index).provider_id
                    .equals("ApplovinMax_Mediation_Banner_Rect")) {
                if (container != null) {
                    handler.addAdViewInContainer(container, adView);
                }
            } else {
                if (container != null) {
                    handler.bannerRactangleCaching = new BannerContainer(activity);
                    // The same view is first added to the new wrapper held by the handler and then
                    // passed to addAdViewInContainer.
                    handler.bannerRactangleCaching.addView(adView);
                    handler.addAdViewInContainer(container, adView);
                    if (addTwice) {
                        handler.addAdViewInContainer(container, adView);
                    }
                }
            }
        } else {
            // Tutorial rectangle banner, checked against the large banner providers
            if (Slave.LARGE_BANNER_providers.get(counter.index).provider_id
                    .equals("ApplovinMax_Mediation_Banner")) {
                if (container != null) {
                    handler.addAdViewInContainer(container, adView);
                }
            } else {
                if (container != null) {
                    handler.bannerRactangleCachingOnBoarding = new BannerContainer(activity);
                    handler.bannerRactangleCachingOnBoarding.addView(adView);
                    handler.addAdViewInContainer(container, adView);
                    if (addTwice) {
                        handler.addAdViewInContainer(container, adView);
                    }
                }
            }
        }
    }

    @Override
    public void onAdFailed(AdsEnum status, String message) {
        if (bannerType == 0) {
            int count = counter.index + 1;
            a0_2.f(new StringBuilder("NewEngine getNewBannerRectangle onAdFailed ").append(count).append(" ")
                    .append(status).append(" msg "), message, "AHandler");
            counter.index = count;
            // For example, with two rectangle providers, a failure at index 1 sets the index to 2,
            // hides the container, and still calls loadBannerRectangle with index 2. The container
            // is used without a null check in both failure branches, so it must be non-null.
            if (count >= Slave.RECTANGLE_BANNER_providers.size()) {
                container.setVisibility(View.GONE);
            }
            handler.loadBannerRectangle(activity, placement, counter, container, addTwice);
        } else {
            int count = counter.index + 1;
            a0_2.f(new StringBuilder("NewEngine getNewBannerRectangle onAdFailed ").append(count).append(" ")
                    .append(status).append(" msg "), message, "AHandler");
            counter.index = count;
            if (count >= Slave.LARGE_BANNER_providers.size()) {
                container.setVisibility(View.GONE);
            }
            handler.loadBannerRectangleTutorial(activity, placement, counter, container, addTwice);
        }
    }
}
