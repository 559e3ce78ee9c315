package z2;

import android.view.View;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

/**
 * Hides the overlay over the watch button once a rewarded ad is cached; until then the overlay
 * takes the taps.
 */
public final class NavigationAdCallback implements AppFullAdsListener {
    private final View watchOverlay;

    public NavigationAdCallback(View watchOverlay) {
        this.watchOverlay = watchOverlay;
    }

    @Override
    public void onFullAdLoaded() {
        watchOverlay.setVisibility(View.GONE);
    }

    @Override
    public void onFullAdFailed(AdsEnum adsEnum, String errorMsg) {
    }

    @Override
    public void onFullAdClosed() {
    }
}
