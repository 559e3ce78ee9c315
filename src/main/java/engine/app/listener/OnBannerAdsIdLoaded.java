/*
 * Callbacks asking to load and show a banner, or reporting failure.
 */
package engine.app.listener;

public interface OnBannerAdsIdLoaded {
    void loadandshowBannerAds();

    void onBannerFailToLoad();
}
