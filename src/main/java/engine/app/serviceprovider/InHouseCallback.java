/*
 * Renders a parsed in-house campaign into the InHouseAdListener's container according to campType,
 * matched case-insensitively. "image" and "deeplink" campaigns go through v_2.a with the campaign
 * src. Other non-empty types inflate a LinearLayout, pass it the html through v_2.b, add it to the
 * container and signal onAdLoaded with the container.
 */
package engine.app.serviceprovider;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.work.impl.v_2;

import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.InHouse;

public final class InHouseCallback implements DataHubHandler.InHouseCallBack {
    public final InHouseAdListener listener;

    public InHouseCallback(InHouseAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onInhouseDownload(InHouse response) {
        if (response.campType != null && !response.campType.equals("")) {
            if (response.campType.equalsIgnoreCase("image")) {
                if (response.clicklink != null && !response.clicklink.isEmpty()) {
                    // Unlike the header and onboard variants, the click link here is stored before
                    // v_2.a runs, so it is already set during that call.
                    this.listener.bannerState.d = response.clicklink;
                }
                v_2.a(this.listener.bannerState, this.listener.activity, this.listener.container, response.src, this.listener.layoutParams, this.listener.callback);
            } else if (response.campType.equalsIgnoreCase("deeplink")) {
                // Both deeplink fields are assigned before v_2.a is invoked, so they are in place
                // when it runs.
                this.listener.bannerState.g = response.campType;
                this.listener.bannerState.h = response.click_value;
                v_2.a(this.listener.bannerState, this.listener.activity, this.listener.container, response.src, this.listener.layoutParams, this.listener.callback);
            } else {
                // attachToRoot is false, so the inflated layout only shows once addView puts it in
                // the container.
                final LinearLayout containerView = (LinearLayout) LayoutInflater.from(this.listener.activity).inflate(2131558464, this.listener.container, false);
                v_2.b(this.listener.bannerState, response.campType, containerView, response.html, this.listener.callback);
                this.listener.container.addView(containerView);
                // Reports the container itself as the loaded view, after the inflated layout has
                // been added to it.
                this.listener.callback.onAdLoaded(this.listener.container);
            }
        }

    }
}
