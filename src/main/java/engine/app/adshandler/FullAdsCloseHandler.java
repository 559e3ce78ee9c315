/*
 * Keeps the listener for full-screen ad closes as a final field set in the constructor.
 */
package engine.app.adshandler;

import adcallback.AdsCloseCallback;

import engine.app.listener.AppFullAdsCloseListner;

public final class FullAdsCloseHandler implements AdsCloseCallback {

    public final AppFullAdsCloseListner closeListener;

    public FullAdsCloseHandler(AppFullAdsCloseListner closeListener) {
        this.closeListener = closeListener;
    }
}
