/*
 * Receives Activity Result API results and forwards them to static handlers chosen by kind. Kind 0
 * expects a map of permission results, kinds 1 to 3 a single Boolean for the phone state, SMS or
 * notification request, and other kinds a Boolean for AddOrEditAlarmFragment.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/**
 * Routes permission request results to the fragment's handlers.
 */
public final class PermissionResultCallback implements ActivityResultCallback {

    public final int kind;

    public final BaseFragment fragment;

    public PermissionResultCallback(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                // Raw casts: the result type must match the contract registered for this kind, or
                // a ClassCastException follows.
                BaseFragment.deliverPermissionResult(fragment, (Map) result);
                return;
            case 1:
                BaseFragment.deliverReadPhoneStateResult(fragment, (Boolean) result);
                return;
            case 2:
                BaseFragment.deliverSmsResult(fragment, (Boolean) result);
                return;
            case 3:
                BaseFragment.deliverNotificationResult(fragment, (Boolean) result);
                return;
            default:
                // Valid only when the held fragment is an AddOrEditAlarmFragment; any other
                // BaseFragment fails the cast.
                AddOrEditAlarmFragment.onNotificationPermissionResult((AddOrEditAlarmFragment) fragment, (Boolean) result);
        }
    }
}
