/*
 * Shows a progress layout while deciding how to reach the third tutorial page. Purchased users and
 * devices without a network connection go straight to TutorialActivityTutorial3. Everyone else is
 * handed to AHandler's full-screen launch ad along with a DispatchCallback. A back handler is
 * registered on both paths.
 */
package com.application.tutorial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import tutorial.TutorialBackPressedCallback;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

import tutorial.BaseTutorialActivity;

public final class TransAdsLoading extends BaseTutorialActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Finishing after the start keeps this loading screen off the back stack; the two resource IDs
     * are the enter and exit animations given to overridePendingTransition.
     */
    public final void openTutorial() {
        Intent intent = new Intent(this, TutorialActivityTutorial3.class);
        startActivity(intent);
        overridePendingTransition(R.anim.tutorial_enter, R.anim.tutorial_exit);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_trans_ads_loading, null, false);
        int missingId = R.id.adsProgress;
        // Only the progress bar is checked; if it is absent, the exception names its resource.
        if (ViewBindings.findChildViewById(view, R.id.adsProgress) == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            LinearLayout root = (LinearLayout) view;
            setContentView(root);
            AppAnalyticsKt.logGAEvents(this, "TUTORIAL_PAGE");
            // Either a purchase or a missing connection skips the ad.
            if (Slave.hasPurchased(this) || !Utils.isNetworkConnected(this)) {
                this.openTutorial();
            } else {
                AHandler handler = AHandler.getInstance();
                String pageName = EngineAnalyticsConstant.Companion.getGA_TRANS_ACTIVITY();
                handler.showFullAdsOnLaunchTutorial(this,
                        pageName,
                        this::openTutorial);
            }
            this.getOnBackPressedDispatcher().addCallback(this, new TutorialBackPressedCallback(false, 5));
        }
    }


}
