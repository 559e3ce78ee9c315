// Stand-in for the engine's in-app update manager over Play Core (engine.app.inapp.InAppUpdateManager):
// there is never an update.
package engine.app.inapp;

import android.app.Activity;

import engine.app.listener.InAppUpdateListener;

public class InAppUpdateManager {
    public InAppUpdateManager(Activity activity) {
    }

    public void checkForAppUpdate(Activity activity) {
        if (activity instanceof InAppUpdateListener) {
            ((InAppUpdateListener) activity).onUpdateNotAvailable();
        }
    }

    public void checkNewAppVersionState() {
    }

    public void unregisterInstallStateUpdListener() {
    }
}
