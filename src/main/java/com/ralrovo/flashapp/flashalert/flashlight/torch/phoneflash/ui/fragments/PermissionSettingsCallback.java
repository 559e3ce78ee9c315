/*
 * Handles the answer to a go-to-settings prompt for a BaseFragment. A true answer clears the
 * static fromActivity flag of the app-open-ads handler and starts the application details settings
 * screen for the host activity's package. A false answer never reaches settings; it becomes a
 * false result for the wrapped callback, whose return value is discarded, and Unit is returned
 * either way.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import android.content.Intent;
import android.net.Uri;

import engine.app.openads.AppOpenAdsHandler;

import kotlin.jvm.functions.Function1;

/**
 * On `true` opens the app's system settings page, otherwise reports `false` to the wrapped
 * callback. Kind 0 opens settings only; other kinds also set the incoming-calls preference first.
 */
public final class PermissionSettingsCallback implements Function1 {

    public final int kind;

    public final BaseFragment fragment;

    public final Function1 callback;

    public PermissionSettingsCallback(BaseFragment fragment, Function1 callback, int kind) {
        this.kind = kind;

        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // A null or non-Boolean argument throws here before either branch runs.
        boolean requiresSettings = ((Boolean) value).booleanValue();
        // Never set to true, so every path that calls back reports false; for example, a false
        // answer with any kind delivers Boolean.FALSE.
        boolean isGranted = false;
        switch (kind) {
            case 0: {
                if (requiresSettings) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    BaseFragment fragment = this.fragment;
                    // The host activity's package name builds the package: URI that identifies
                    // this app on the settings screen.
                    intent.setData(Uri.fromParts("package", fragment.getFragmentActivity().getPackageName(), null));
                    AppOpenAdsHandler.fromActivity = false;
                    fragment.startActivity(intent);
                } else {
                    Boolean result = isGranted ? Boolean.TRUE : Boolean.FALSE;
                    callback.invoke(result);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                if (requiresSettings) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    BaseFragment fragment = this.fragment;
                    intent.setData(Uri.fromParts("package", fragment.getFragmentActivity().getPackageName(), null));
                    AppOpenAdsHandler.fromActivity = false;
                    // Stored as true before the settings screen starts, whether or not a
                    // permission is later granted there.
                    fragment.getFlashLightPreferences().setIncomingCallsEnabled(true);
                    fragment.startActivity(intent);
                } else {
                    Boolean result = isGranted ? Boolean.TRUE : Boolean.FALSE;
                    callback.invoke(result);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
