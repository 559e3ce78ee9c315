/*
 * Callbacks for a full-screen ad loading, failing with a reason, and closing.
 */
package engine.app.listener;

import engine.app.enginev4.AdsEnum;

public interface AppFullAdsListener {
    void onFullAdLoaded();

    void onFullAdFailed(AdsEnum adsEnum, String errorMsg);

    void onFullAdClosed();
}
