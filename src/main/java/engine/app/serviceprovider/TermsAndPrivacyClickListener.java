/*
 * Click listener that opens the terms page for type 0 and the privacy page for any other type.
 * Each URL comes from Slave and is opened with an ACTION_VIEW intent.
 * AppOpenAdsHandler.fromActivity is set to false before each launch. Launch errors, such as having
 * no app to handle the link, are printed and swallowed.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import engine.app.openads.AppOpenAdsHandler;
import engine.app.server.v2.Slave;

public final class TermsAndPrivacyClickListener implements View.OnClickListener {
    public final Context context;
    public final int type;

    public TermsAndPrivacyClickListener(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                try {
                    AppOpenAdsHandler.fromActivity = false;
                    this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Slave.ABOUTDETAIL_TERM_AND_COND)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    AppOpenAdsHandler.fromActivity = false;
                    this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Slave.ABOUTDETAIL_PRIVACYPOLICY)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
