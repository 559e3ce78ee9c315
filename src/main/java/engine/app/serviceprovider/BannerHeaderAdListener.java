/*
 * Handles the server response for an in-house header banner request. An error is forwarded to the
 * AdListener2 as an ADS_INHOUSE failure. A success is printed, converted to text and parsed by a
 * new DataHubHandler, which hands the parsed campaign to a BannerHeaderInHouseCallback. That
 * callback reads this object's fields directly to render the banner.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import adlistener.AdListener2;
import androidx.work.impl.v_2;
import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.DataHubHandler;
import response.AdsResponseListener;

public final class BannerHeaderAdListener implements AdsResponseListener {
    public final v_2 bannerState;
    public final Activity activity;
    public final LinearLayout container;
    public final ViewGroup.LayoutParams layoutParams;
    public final AdListener2 callback;

    public BannerHeaderAdListener(v_2 bannerState, Activity activity, LinearLayout container, ViewGroup.LayoutParams layoutParams, AdListener2 callback) {
        this.bannerState = bannerState;
        this.activity = activity;
        this.container = container;
        this.layoutParams = layoutParams;
        this.callback = callback;
    }

    @Override
    public final void onError(int errorCode, String msg) {
        // The errorCode is not passed on; only the message reaches the callback.
        this.callback.onAdFailed(AdsEnum.ADS_INHOUSE, msg);
    }

    @Override
    public final void onSuccess(int responseCode, Object response) {
        System.out.println("here is the response of INHOUSE banner header " + response);
        DataHubHandler handler = new DataHubHandler();
        // The response is used through toString, so it must be non-null here.
        String responseText = response.toString();
        // The callback keeps a reference to this listener, giving it the state, activity,
        // container, layout params and AdListener2 captured at construction.
        BannerHeaderInHouseCallback inHouseCallback = new BannerHeaderInHouseCallback(this);
        DataHubHandler dataHubHandler = handler;
        dataHubHandler.parseInHouseService(this.activity, responseText, inHouseCallback);
    }
}
