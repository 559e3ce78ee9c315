/*
 * Third tutorial page, opened by TransAdsLoading. It runs the same view checks as the second page
 * and wires both buttons to TutorialNextClickListener with 0 and 1, then adds a banner and a back
 * handler. finishTutorial raises the stored remaining-tutorial-page counter by one, sends a
 * "Tutorial_Mapper_For_App" broadcast through LocalBroadcastManager and finishes the activity.
 */
package com.application.tutorial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import tutorial.TutorialBackPressedCallback;

import com.google.android.material.button.MaterialButton;

import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.fcm.GCMPreferences;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.TutorialLayoutBinding;

import tutorial.BaseTutorialActivity;
import tutorial.TutorialNextClickListener;


public final class TutorialActivityTutorial3 extends BaseTutorialActivity {

    public static final int DEFAULT_INDEX = 0;
    public TutorialLayoutBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(2131558440, null, false);
        // id tracks the lookup in progress, so the exception at the end names the first view that
        // returned null.
        int id = 2131361891;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131361891);
        if (linearLayout != null) {
            id = 2131362062;
            MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131362062);
            if (firstButton != null) {
                id = 2131362064;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131362064);
                if (materialButton != null) {
                    id = 2131362398;
                    // imgBg, imgThumb and imgText are only checked for presence and are not stored
                    // in the binding.
                    AppCompatImageView imgBg = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362398);
                    if (imgBg != null) {
                        id = 2131362465;
                        AppCompatImageView imgThumb = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362465);
                        if (imgThumb != null) {
                            id = 2131362983;
                            AppCompatTextView imgText = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362983);
                            if (imgText != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                // Built with a final 1, where the second page passes 0 to the same
                                // binding class.
                                TutorialLayoutBinding tutorialLayoutBinding = new TutorialLayoutBinding(constraintLayout, firstButton, materialButton, 1);
                                this.binding = tutorialLayoutBinding;
                                setContentView(constraintLayout);

                                AppAnalyticsKt.logGAEvents(this, "TUTORIAL_PAGE3");
                                TutorialLayoutBinding binding = this.binding;
                                if (binding != null) {
                                    binding.firstButton.setOnClickListener(new TutorialNextClickListener(this, DEFAULT_INDEX));
                                }
                                TutorialLayoutBinding binding2 = this.binding;
                                if (binding2 != null) {
                                    binding2.secondButton.setOnClickListener(new TutorialNextClickListener(this, 1));
                                }
                                // linearLayout is replaced by the view with the same ID found in
                                // the content view set above, and the tutorial banner is appended
                                // to it.
                                linearLayout = findViewById(2131361891);
                                linearLayout.addView(AHandler.getInstance().getBannerLargeTutorial(this, EngineAnalyticsConstant.Companion.getGA_TUTORIAL_ACTIVITY()));
                                // Registered last, after both click listeners and the banner are
                                // in place.
                                getOnBackPressedDispatcher().addCallback(this, new TutorialBackPressedCallback(false, 6));
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public final void finishTutorial() {
        // A fresh GCMPreferences is made on each call and the counter is read and then written
        // back, so a stored 2 becomes 3, and each further call adds one more.
        GCMPreferences gCMPreferences = new GCMPreferences(this);
        gCMPreferences.setRemainingTutorialPage(gCMPreferences.getRemainingTutorialPage() + 1);
        // The intent carries only its action string, with no extras.
        Intent intent = new Intent("Tutorial_Mapper_For_App");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }


}
