/*
 * Applies the same campaign dispatch as the banner callback to a NativeInhouseListener. "image"
 * and "deeplink" go through v_2.a with inhouse.src. Other non-empty types render the HTML into an
 * inflated layout and call onAdLoaded. A null or empty type is ignored without any callback.
 * Unlike the banner path, the image click link goes to config.f_3, and results go to a
 * NativeAdListener.
 */
package engine.app.serviceprovider;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.work.impl.v_2;

import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.InHouse;

public final class NativeInhouseCallback implements DataHubHandler.InHouseCallBack {
    public final NativeInhouseListener naive;

    public NativeInhouseCallback(NativeInhouseListener naive) {
        this.naive = naive;
    }

    public void onInhouseDownload(InHouse inhouse) {
        if (inhouse.campType != null && !inhouse.campType.equals("")) {
            if (inhouse.campType.equalsIgnoreCase("image")) {
                v_2.a(this.naive.config, this.naive.activity, this.naive.container, inhouse.src, this.naive.layoutParams, this.naive.adsListener);
                if (!(inhouse.clicklink == null || inhouse.clicklink.isEmpty())) {
                    // f_3 is the field ClickActionListener type 0 opens as a URL; an empty
                    // clicklink keeps whatever f_3 already held.
                    this.naive.config.f_3 = inhouse.clicklink;
                }
            } else if (inhouse.campType.equalsIgnoreCase("deeplink")) {
                v_2.a(this.naive.config, this.naive.activity, this.naive.container, inhouse.src, this.naive.layoutParams, this.naive.adsListener);
                // With both values set and non-empty, ClickActionListener calls v_2.e instead of
                // opening f_3.
                this.naive.config.g = inhouse.campType;
                this.naive.config.h = inhouse.click_value;
            } else {
                // inflate gets attachToRoot false, so the explicit addView below is what puts the
                // layout on screen, after any children the container already has.
                LinearLayout view = (LinearLayout) LayoutInflater.from(this.naive.activity).inflate(2131558464, this.naive.container, false);
                v_2.b(this.naive.config, inhouse.campType, view, inhouse.html, this.naive.adsListener);
                this.naive.container.addView(view);
                this.naive.adsListener.onAdLoaded(this.naive.container);
            }
        }
    }
}
