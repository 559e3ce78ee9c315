/*
 * Timer task that posts a NotificationAccessCheck for its TransparentPermissionActivity to that
 * activity's Handler on each run. The check therefore runs on the handler's thread, not the timer
 * thread.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity;

import android.os.Handler;

import java.util.TimerTask;

import app.callbacks.NotificationAccessCheck;

public final class PermissionPollTask extends TimerTask {

    public final TransparentPermissionActivity activity;

    public PermissionPollTask(TransparentPermissionActivity transparentPermissionActivity) {
        this.activity = transparentPermissionActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        TransparentPermissionActivity transparentPermissionActivity = this.activity;
        Handler handler = transparentPermissionActivity.getHandler();
        // With no handler, this tick does nothing.
        if (handler != null) {
            handler.post(new NotificationAccessCheck(transparentPermissionActivity, 25));
        }
    }
}
