/*
 * Acts on the answer to a prompt about permissions that are still needed. A true answer launches
 * the application details settings screen for the host activity's package. A false answer builds a
 * map from each requested permission to false and passes it to the wrapped callback; in both cases
 * Unit is returned.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import android.content.Intent;
import android.net.Uri;

import engine.app.openads.AppOpenAdsHandler;

import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * On `true` routes the user to the app's system settings page; on `false` reports every
 * requested permission as denied to the wrapped callback.
 */
public final class MultiPermissionCallback implements Function1 {

    public final BaseFragment fragment;

    public final Function1 callback;

    public final String[] permissions;

    public MultiPermissionCallback(BaseFragment fragment, Function1 callback, String[] permissions) {
        this.fragment = fragment;
        this.callback = callback;
        this.permissions = permissions;
    }

    @Override
    public final Object invoke(Object value) {
        boolean openSettings = ((Boolean) value).booleanValue();
        if (openSettings) {
            // Static flag shared with the app-open-ads handler, cleared before leaving for the
            // settings screen.
            AppOpenAdsHandler.fromActivity = false;
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            BaseFragment fragment = this.fragment;
            // The application details settings action identifies the app by a package: URI built
            // from the activity's package name.
            intent.setData(Uri.fromParts("package", fragment.getFragmentActivity().getPackageName(), null));
            fragment.startActivity(intent);
        } else {
            // Sizes the map for the permission count; for example, 3 permissions give a computed
            // capacity below 16, so the floor of 16 applies.
            int capacity = kotlin.collections.MapsKt.mapCapacity(permissions.length);
            // LinkedHashMap keeps the permissions in array order, and a duplicate permission ends
            // up as a single entry.
            Map result = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (String permission : permissions) {
                result.put(permission, Boolean.FALSE);
            }
            // An empty permissions array delivers an empty map.
            callback.invoke(result);
        }
        return kotlin.Unit.INSTANCE;
    }
}
