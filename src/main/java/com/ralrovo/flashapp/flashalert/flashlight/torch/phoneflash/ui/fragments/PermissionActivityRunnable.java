/*
 * When run, opens the transparent permission activity from a fragment and passes the localized
 * notification permission title under the extra key _permission_title. The intent is started
 * through the fragment with FLAG_ACTIVITY_NEW_TASK as its only flag.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import android.content.Intent;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity.TransparentPermissionActivity;

/**
 * Starts [TransparentPermissionActivity] in a new task with the permission title.
 */
public final class PermissionActivityRunnable implements Runnable {

    public final BaseFragment fragment;

    public PermissionActivityRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BaseFragment fragment = this.fragment;
        // Resolved through the fragment, so the fragment must be attached when this runs, or
        // getString throws IllegalStateException.
        String title = fragment.getString(R.string.notification_permission);
        Intent intent = new Intent(fragment.getFragmentContext(), TransparentPermissionActivity.class);
        // setFlags replaces any flags already on the intent.
        Intent it = intent.putExtra("_permission_title", title).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(it);
    }
}
