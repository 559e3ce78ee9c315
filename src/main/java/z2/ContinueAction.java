package z2;

import android.app.Dialog;

/**
 * The four buttons of the rewarded prompt.
 */
public interface ContinueAction {
    void rewarded(Dialog dialog);

    void cancel(Dialog dialog);

    void openRemoveAdsPromp();

    void dismiss(Dialog dialog);
}
