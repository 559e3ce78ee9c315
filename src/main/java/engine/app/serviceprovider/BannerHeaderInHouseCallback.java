/*
 * Renders a parsed in-house campaign into the header banner container, choosing the path by
 * campType compared case-insensitively. "image" and "deeplink" campaigns pass the campaign src to
 * v_2.a. Any other non-empty type inflates a LinearLayout, hands it the campaign html through
 * v_2.b, adds it to the container and reports the container as loaded. A null or empty campType is
 * reported as an ADS_INHOUSE failure.
 */
package engine.app.serviceprovider;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.work.impl.v_2;

import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.InHouse;

public final class BannerHeaderInHouseCallback implements DataHubHandler.InHouseCallBack {
    public final BannerHeaderAdListener listener;

    public BannerHeaderInHouseCallback(BannerHeaderAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onInhouseDownload(InHouse response) {
        if (response.campType != null && !response.campType.equals("")) {
            if (response.campType.equalsIgnoreCase("image")) {
                // For image campaigns the click link is written to the state only after v_2.a
                // returns, and only when it is non-empty.
                v_2.a(listener.bannerState, listener.activity, listener.container, response.src, listener.layoutParams, listener.callback);
                if (response.clicklink != null && !response.clicklink.isEmpty()) {
                    listener.bannerState.c = response.clicklink;
                }
            } else if (response.campType.equalsIgnoreCase("deeplink")) {
                v_2.a(listener.bannerState, listener.activity, listener.container, response.src, listener.layoutParams, listener.callback);
                // Deeplink campaigns record both the type string and click_value on the shared
                // state after v_2.a has run.
                listener.bannerState.g = response.campType;
                listener.bannerState.h = response.click_value;
            } else {
                // Inflated with the container as parent but not attached, so the view gets the
                // container's layout params yet appears only after the addView below.
                LinearLayout containerView = (LinearLayout) LayoutInflater.from(listener.activity).inflate(2131558464, listener.container, false);
                v_2.b(listener.bannerState, response.campType, containerView, response.html, listener.callback);
                listener.container.addView(containerView);
                // The outer container, not the inflated child, is what the callback receives as
                // the loaded view.
                listener.callback.onAdLoaded(listener.container);
            }
        } else {
            listener.callback.onAdFailed(AdsEnum.ADS_INHOUSE, " Inhouse campType null or not valid ");
        }
    }
}
