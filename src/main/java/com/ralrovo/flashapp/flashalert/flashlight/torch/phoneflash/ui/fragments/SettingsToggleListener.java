/*
 * Persists three mode switches of SettingsFragment. Each kind writes the switch state under its
 * own key in the SharedPreferences held by the fragment's FlashPreferences, and logs an analytics
 * event only when the switch turns on. Because the kind fixes the key, one listener instance is
 * needed per switch.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import engine.app.analytics.AppAnalyticsKt;

import app.settings.FlashPreferences;

/**
 * Stores the sound (0), silent (1) and vibrate (other) mode switches of the settings screen.
 */
public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public final SettingsFragment fragment;

    public SettingsToggleListener(SettingsFragment fragment, int kind) {
        this.kind = kind;

        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0: {
                BaseFragment fragment = this.fragment;
                // Turning a switch off still writes false but logs nothing, so the event counts
                // only enables.
                if (isChecked) {
                    AppAnalyticsKt.logGAEvents(fragment, "SETTINGS_SOUND_MODE");
                }
                FlashPreferences preferences = fragment.getFlashLightPreferences();
                // Writes through the raw prefs field instead of a typed setter, so the key string
                // must match wherever the value is read.
                SharedPreferences.Editor editor = preferences.prefs.edit();
                editor.putBoolean("sound_model_pref", isChecked);
                // apply commits the change to memory at once and writes to disk asynchronously,
                // without reporting any failure.
                editor.apply();
                return;
            }
            case 1: {
                BaseFragment fragment = this.fragment;
                if (isChecked) {
                    AppAnalyticsKt.logGAEvents(fragment, "SETTINGS_SILENT_MODE");
                }
                FlashPreferences preferences = fragment.getFlashLightPreferences();
                SharedPreferences.Editor editor = preferences.prefs.edit();
                editor.putBoolean("silent_model_pref", isChecked);
                editor.apply();
                return;
            }
            // Kind 2 and any other value, including negatives, write the vibrate key.
            default: {
                BaseFragment fragment = this.fragment;
                if (isChecked) {
                    AppAnalyticsKt.logGAEvents(fragment, "SETTINGS_VIBRATE_MODE");
                }
                FlashPreferences preferences = fragment.getFlashLightPreferences();
                SharedPreferences.Editor editor = preferences.prefs.edit();
                editor.putBoolean("vibrate_model_pref", isChecked);
                editor.apply();
            }
        }
    }
}
