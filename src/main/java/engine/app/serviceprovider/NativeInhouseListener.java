/*
 * Network callback for one in-house native ad request. It carries the config, activity, container,
 * layout params and NativeAdListener that rendering needs. A failure is reported to the listener
 * as ADS_INHOUSE with the raw error text. A success passes the response string to DataHubHandler,
 * whose parsed campaign comes back through a NativeInhouseCallback wrapping this object.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.work.impl.v_2;

import engine.app.adshandler.NativeAdListener;
import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.DataHubHandler;
import network.AdsResponseListener;

public final class NativeInhouseListener implements AdsResponseListener {
    public final v_2 config;
    public final Activity activity;
    public final ViewGroup.LayoutParams layoutParams;
    public final LinearLayout container;
    public final NativeAdListener adsListener;

    public NativeInhouseListener(v_2 config, Activity activity, LinearLayout container, ViewGroup.LayoutParams layoutParams, NativeAdListener adsListener) {

        this.config = config;
        this.activity = activity;
        this.container = container;
        this.layoutParams = layoutParams;
        this.adsListener = adsListener;
    }


    @Override
    public void onError(int requestId, String rawResult) {
        // The error string reaches onAdFailed unchanged, so the listener sees exactly what the
        // request layer produced.
        adsListener.onAdFailed(AdsEnum.ADS_INHOUSE, rawResult);
    }

    @Override
    public void onSuccess(int requestId, Object rawResult) {

        System.out.println("here is the response of INHOUSE "+rawResult);

        // rawResult must not be null because toString is called on it; a new DataHubHandler is
        // created for each successful response.
        new DataHubHandler().parseInHouseService(activity, rawResult.toString(), new NativeInhouseCallback(this));

    }
}
