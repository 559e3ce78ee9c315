/*
 * Renders a parsed onboarding in-house campaign into the listener's container, picking the path by
 * campType compared case-insensitively. "image" and "deeplink" campaigns pass src to v_2.a and
 * then store extra fields on the shared state. Any other non-empty type inflates a LinearLayout,
 * passes the html to v_2.b, adds the layout to the container and signals onAdLoaded.
 */
package engine.app.serviceprovider;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.work.impl.v_2;

import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.InHouse;

public final class OnboardInHouseCallback implements DataHubHandler.InHouseCallBack {
    public final OnboardInHouseAdListener listener;

    public OnboardInHouseCallback(OnboardInHouseAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onInhouseDownload(InHouse response) {
        if (response.campType != null && !response.campType.equals("")) {
            if (response.campType.equalsIgnoreCase("image")) {
                v_2.a(this.listener.bannerState, this.listener.activity, this.listener.container, response.src, this.listener.layoutParams, this.listener.callback);
                // Set image click link if available
                if (response.clicklink != null && !response.clicklink.isEmpty()) {
                    // Onboarding image links go to field e, whereas the header and general
                    // variants use c and d.
                    this.listener.bannerState.e = response.clicklink;
                }
            } else if (response.campType.equalsIgnoreCase("deeplink")) {
                v_2.a(this.listener.bannerState, this.listener.activity, this.listener.container, response.src, this.listener.layoutParams, this.listener.callback);
                // The deeplink fields are written only after v_2.a has returned.
                this.listener.bannerState.g = response.campType;
                this.listener.bannerState.h = response.click_value;
            } else {
                // Not attached on inflate; the addView below is what places it in the container.
                final LinearLayout containerView = (LinearLayout) LayoutInflater.from(this.listener.activity).inflate(2131558464, this.listener.container, false);
                v_2.b(this.listener.bannerState, response.campType, containerView, response.html, this.listener.callback);
                this.listener.container.addView(containerView);
                // onAdLoaded gets the container holding the inflated layout.
                this.listener.callback.onAdLoaded(this.listener.container);
            }
        }

    }
}
