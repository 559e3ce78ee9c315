package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;

import engine.app.R;
import engine.app.serviceprovider.DismissDialogListener;
import engine.app.serviceprovider.OpenPlayStoreListener;

/**
 * The rate-us prompt.
 */
public class PromptHander {

    /**
     * Asks the user to rate the app; "Rate" opens its store page. With show false nothing is
     * shown.
     */
    public void rateUsDialog(boolean show, Activity activity) {
        if (!show || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_us_title)
                .setMessage(R.string.rate_us_msg)
                .setPositiveButton(R.string.rate_us_rate, new OpenPlayStoreListener(activity))
                .setNegativeButton(R.string.rate_us_later, new DismissDialogListener(0))
                .show();
    }
}
