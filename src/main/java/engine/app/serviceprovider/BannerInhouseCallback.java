/*
 * Turns a parsed in-house campaign into banner content inside the container held by its
 * BannerInhouseListener. The campaign type picks the path. "image" and "deeplink" both call v_2.a
 * with inhouse.src, and the deeplink path also stores the type and click value on the shared
 * config. Any other non-empty type fills an inflated layout from the HTML and reports the
 * container as loaded.
 */
package engine.app.serviceprovider;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.work.impl.v_2;

import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.InHouse;

public final class BannerInhouseCallback implements DataHubHandler.InHouseCallBack {
    public final BannerInhouseListener banner;

    public BannerInhouseCallback(BannerInhouseListener bannerInhouseListener) {
        this.banner = bannerInhouseListener;
    }

    public void onInhouseDownload(InHouse inhouse) {

        // A null or empty campaign type returns without calling adsListener, so the caller gets
        // neither a load nor a failure.
        if (inhouse.campType != null && !inhouse.campType.equals("")) {

            if (inhouse.campType.equalsIgnoreCase("image")) {
                v_2.a(this.banner.config, this.banner.activity, this.banner.container, inhouse.src, this.banner.layoutParams, this.banner.adsListener);

                // The link goes into config.b, the field ClickActionListener type 1 opens as a
                // VIEW URL; an empty link leaves any earlier value in place.
                if (!(inhouse.clicklink == null || inhouse.clicklink.isEmpty())) {
                    this.banner.config.b = inhouse.clicklink;
                }
            } else if (inhouse.campType.equalsIgnoreCase("deeplink")) {
                v_2.a(this.banner.config, this.banner.activity, this.banner.container, inhouse.src, this.banner.layoutParams, this.banner.adsListener);
                // When g and h are both non-empty, ClickActionListener calls v_2.e with them
                // instead of opening a URL; a null or empty click_value sends the click back to
                // the URL path.
                this.banner.config.g = inhouse.campType;
                this.banner.config.h = inhouse.click_value;
            } else {
                // The view is inflated unattached and then added explicitly; this branch is the
                // only one here that calls onAdLoaded itself, while the other two pass the
                // listener into v_2.a.
                LinearLayout view = (LinearLayout) LayoutInflater.from(this.banner.activity).inflate(2131558464, this.banner.container, false);
                v_2.b(this.banner.config, inhouse.campType, view, inhouse.html, this.banner.adsListener);
                this.banner.container.addView(view);
                this.banner.adsListener.onAdLoaded(this.banner.container);
            }
        }
    }
}
