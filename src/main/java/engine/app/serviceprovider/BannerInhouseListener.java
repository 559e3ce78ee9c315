/*
 * Network callback for one in-house banner request. It holds the config, activity, container,
 * layout params and listener that rendering needs later. An error is passed straight to the
 * listener, tagged ADS_INHOUSE. A success hands the response text to DataHubHandler for parsing,
 * which calls back into a BannerInhouseCallback built from this object.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.camera.camera2.internal.x0_2;
import androidx.work.impl.v_2;

import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.DataHubHandler;
import network.AdsResponseListener;

public final class BannerInhouseListener implements AdsResponseListener {
    public final v_2 config;
    public final Activity activity;
    public final ViewGroup.LayoutParams layoutParams;
    public final LinearLayout container;
    public final x0_2 adsListener;

    public BannerInhouseListener(v_2 config, Activity activity, LinearLayout container, ViewGroup.LayoutParams layoutParams, x0_2 adsListener) {

        this.config = config;
        this.activity = activity;
        this.container = container;
        this.layoutParams = layoutParams;
        this.adsListener = adsListener;
    }

    @Override
    public void onError(int requestId, String rawResult) {

        // rawResult is the error text from the request and is passed on unchanged as the failure
        // reason.
        adsListener.a(AdsEnum.ADS_INHOUSE, rawResult);
    }

    @Override
    public void onSuccess(int requestId, Object rawResult) {

        System.out.println("here is the response of INHOUSE " + rawResult);

        // toString is called on rawResult, so a null success payload throws here; the callback
        // reads this object's final fields, so rendering uses the same container and config the
        // request was made with.
        new DataHubHandler().parseInHouseService(activity, rawResult.toString(), new BannerInhouseCallback(this));
    }
}
