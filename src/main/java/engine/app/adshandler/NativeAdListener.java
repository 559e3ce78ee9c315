/*
 * Takes the load result for one native ad slot, selected by adType: 0 rectangle, 1 large, 2 grid,
 * 3 medium and any other value small. A loaded view goes into the container, either through
 * AHandler.addAdViewInContainer or directly. On a failure, the shared ProviderCounter index goes
 * up by one. The container is hidden once the index reaches the provider list size. The matching
 * AHandler load method is then called again with the same counter, so the next provider is tried.
 * Every type except large checks for the end of the list against NATIVE_MEDIUM_providers; large
 * uses NATIVE_LARGE_providers.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ironsource.mediationsdk.a0_2;

import listeners.AdListener2;
import app.ads.ProviderCounter;
import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.Slave;

public final class NativeAdListener implements AdListener2 {

    public final AHandler handler;
    public final ViewGroup container;
    public final ProviderCounter counter;
    public final Activity activity;

    /**
     * This value is read by both callbacks to choose a branch, so it also decides which load
     * method is called when retrying.
     */
    public final int adType;

    public NativeAdListener(AHandler handler, ViewGroup container, ProviderCounter counter, Activity activity,int ad_type) {
        this.handler = handler;
        this.container = container;
        this.activity = activity;
        this.counter = counter;
        this.adType = ad_type;
    }

    /**
     * This constructor stores the same values as the one above and differs only in where activity
     * and counter sit in the parameter list.
     */
    public NativeAdListener(AHandler handler, ViewGroup container, Activity activity, ProviderCounter counter, int ad_type) {
        this.handler = handler;
        this.container = container;
        this.activity = activity;
        this.counter = counter;
        this.adType = ad_type;
    }

    @Override
    public void onAdLoaded(View adView) {
        switch (adType) {
            case 0: // loadNativeRectangle
                // For types 0, 1 and 3, the container is passed on without a null check here.
                handler.addAdViewInContainer(container, adView);
                break;
            case 1: // loadNativeLarge
                Log.d("AHandler ", "NewEngine getNewNativeLarge loadNativeLarge " + container + "  " + adView);
                handler.addAdViewInContainer(container, adView);
                break;
            case 2: // loadNativeGrid
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView);
                } else {
                    LinearLayout newContainer = new LinearLayout(activity);
                    newContainer.setGravity(Gravity.CENTER);
                    newContainer.removeAllViews();
                    newContainer.addView(adView);
                }
                break;
            case 3: // loadNativeMedium
                handler.addAdViewInContainer(container, adView);
                break;
            default: // loadNativeSmall
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView);
                } else {
                    LinearLayout newContainer = new LinearLayout(activity);
                    newContainer.setGravity(Gravity.CENTER);
                    newContainer.removeAllViews();
                    newContainer.addView(adView);
                }
                break;
        }
    }

    @Override
    public void onAdFailed(AdsEnum status, String message) {
        switch (adType) {
            case 0:
                // For example, with index 1 and two medium providers, count becomes 2, the
                // container is hidden, and loadNativeRectangle is still called with index 2.
                int count = counter.index + 1;
                a0_2.f(new StringBuilder("NewEngine getNewNativeRectangle onAdFailed ").append(count).append(" ")
                        .append(status).append(" msg "), message, "AHandler ");
                counter.index = count;
                // The null check lets the index advance and the retry go ahead even when there is
                // no container to hide.
                if (count >= Slave.NATIVE_MEDIUM_providers.size() && container != null) {
                    container.setVisibility(View.GONE);
                }
                handler.loadNativeRectangle(activity, counter, container);
                break;
            case 1:
                int count2 = counter.index + 1;
                Log.d("AHandler ", "NewEngine getNewNativeLarge onAdFailed " + count2 + " " + status + " msg " + message + "providers list size  " + Slave.NATIVE_LARGE_providers.size());
                counter.index = count2;
                // Only the large type compares against the large provider list.
                if (count2 >= Slave.NATIVE_LARGE_providers.size() && container != null) {
                    container.setVisibility(View.GONE);
                }
                handler.loadNativeLarge(activity, counter, container);
                break;
            case 2:
                int count3 = counter.index + 1;
                a0_2.f(new StringBuilder("NewEngine getNewNativeGrid onAdFailed ").append(count3).append(" ")
                        .append(status).append(" msg "), message, "AHandler ");
                counter.index = count3;
                if (count3 >= Slave.NATIVE_MEDIUM_providers.size() && container != null) {
                    container.setVisibility(View.GONE);
                }
                handler.loadNativeGrid(activity, counter, container);
                break;
            case 3:
                int count4 = counter.index + 1;
                Log.d("AHandler ", "NewEngine getNewNativeMedium onAdFailed " + count4 + " " + status + " msg " + message+"   "+Slave.NATIVE_MEDIUM_providers.size());
                counter.index = count4;
                if (count4 >= Slave.NATIVE_MEDIUM_providers.size() && container != null) {
                    container.setVisibility(View.GONE);
                }
                handler.loadNativeMedium(activity, counter, container);
                break;
            default:
                int count5 = counter.index + 1;
                a0_2.f(new StringBuilder("NewEngine getNativeSmall onAdFailed ").append(count5).append(" ")
                        .append(status).append(" msg "), message, "AHandler ");
                counter.index = count5;
                if (count5 >= Slave.NATIVE_MEDIUM_providers.size() && container != null) {
                    container.setVisibility(View.GONE);
                }
                handler.loadNativeSmall(activity, counter, container);
                break;
        }
    }
}
