/*
 * Callbacks telling whether an in-app update is available or not.
 */
package engine.app.listener;

public interface InAppUpdateListener {
    void onUpdateAvailable();

    void onUpdateNotAvailable();
}
