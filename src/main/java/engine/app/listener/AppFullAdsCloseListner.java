/*
 * Callback with one method, called when a full-screen ad closes.
 */
package engine.app.listener;

public interface AppFullAdsCloseListner {
    void onFullAdClosed();
}
