/*
 * A plain LinearLayout subclass that serves as the wrapper holding one loaded rectangle banner
 * view.
 */
package engine.app.adshandler;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public final class BannerContainer extends LinearLayout {

    public BannerContainer(Context context) {
        super(context);
        LayoutInflater.from(context);
    }
}
