/*
 * Dialog button listener that calls Utils.openPlayStore with Slave.UPDATES_appurl for any button.
 * A new Utils is created on each click.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.DialogInterface;

import engine.app.server.v2.Slave;

public final class OpenPlayStoreListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenPlayStoreListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        new Utils().openPlayStore(Slave.UPDATES_appurl, this.activity);
    }
}
