package com.ironsource.mediationsdk;

import android.os.Bundle;

import engine.app.fcm.GCMPreferences;

/**
 * The app's own analytics and feature-count helpers (the package name is only where they were
 * found).
 */
public final class a0_2 {

    /**
     * Builds the parameters sent with an analytics event.
     */
    public static Bundle b(String event, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("event", event);
        bundle.putString("label", label);
        return bundle;
    }

    /**
     * Adds count uses to the feature stored under key, starting from the value stored under
     * fromKey.
     */
    public static void e(GCMPreferences preferences, String key, int count, String fromKey) {
        preferences.setFeatureValue(key, preferences.getFeatureValue(fromKey) + count);
    }
}
