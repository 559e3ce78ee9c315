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

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.TutorialLayoutBinding;

import tutorial.BaseTutorialActivity;
import tutorial.TutorialNextClickListener;


public final class TutorialActivityTutorial3 extends BaseTutorialActivity {

    public static final int DEFAULT_INDEX = 0;
    public TutorialLayoutBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_tutorial3, null, false);
        // missingId tracks the current lookup, so the exception at the end names the first view that
        // returned null.
        int missingId = R.id.tutorialBanner;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tutorialBanner);
        if (linearLayout != null) {
            missingId = R.id.firstButton;
            MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.firstButton);
            if (firstButton != null) {
                missingId = R.id.secondButton;
                MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.secondButton);
                if (secondButton != null) {
                    missingId = R.id.imgBg;
                    // imgBg, imgThumb and imgText are only checked for presence and are not stored
                    // in the binding.
                    AppCompatImageView imgBg = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgBg);
                    if (imgBg != null) {
                        missingId = R.id.imgThumb;
                        AppCompatImageView imgThumb = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgThumb);
                        if (imgThumb != null) {
                            missingId = R.id.imgText;
                            AppCompatTextView imgText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.imgText);
                            if (imgText != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                // Built with a final 1, where the second page passes 0 to the same
                                // binding class.
                                this.binding = new TutorialLayoutBinding(constraintLayout, firstButton, secondButton, 1);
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
                                linearLayout = findViewById(R.id.tutorialBanner);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final void finishTutorial() {
        // A fresh GCMPreferences is made on each call and the counter is read and then written
        // back, so a stored 2 becomes 3, and each further call adds one more.
        GCMPreferences preferences = new GCMPreferences(this);
        preferences.setRemainingTutorialPage(preferences.getRemainingTutorialPage() + 1);
        // The intent carries only its action string, with no extras.
        Intent intent = new Intent("Tutorial_Mapper_For_App");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }


}
