/*
 * Dialog button listener that sends type 0 to Utils.shareUrl and every other type to
 * Utils.sendFeedback. Both calls use the context given at construction. The button index is
 * ignored.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.content.DialogInterface;

public final class FeedbackShareClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int type;
    public final Utils utils;

    public FeedbackShareClickListener(Utils utils, Context context, int type) {
        this.type = type;
        this.utils = utils;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                this.utils.shareUrl(this.context);
                break;
            default:
                this.utils.sendFeedback(this.context);
                break;
        }
    }
}
