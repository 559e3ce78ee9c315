/*
 * First tutorial page. onCreate checks six views in turn, storing each ID in missingId before its
 * lookup so that a missing view is reported by name. Once all are present it sets the content
 * view, asks AHandler to cache an onboarding full-screen ad and logs an analytics event. It then
 * wires the button, adds a large banner and registers a back callback.
 */
package com.application.tutorial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ActivityTutorialBinding;

import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.serviceprovider.ApplovinMaxLoader;

import tutorial.BaseTutorialActivity;
import tutorial.TutorialBackPressedCallback;

public final class TutorialActivityTutorial extends BaseTutorialActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds only the root and the first button; the other checked views are not kept.
     */
    public ActivityTutorialBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_tutorial, null, false);
        int missingId = R.id.tutorialBanner;
        // The lookups run in a fixed order, so when several views are absent only the first one's
        // ID reaches the message.
        if (ViewBindings.findChildViewById(view, R.id.tutorialBanner) != null) {
            missingId = R.id.firstButton;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, R.id.firstButton);
            if (button != null) {
                missingId = R.id.secondButton;
                if (ViewBindings.findChildViewById(view, R.id.secondButton) != null) {
                    missingId = R.id.imgBg;
                    if (ViewBindings.findChildViewById(view, R.id.imgBg) != null) {
                        missingId = R.id.imgThumb;
                        if (ViewBindings.findChildViewById(view, R.id.imgThumb) != null) {
                            missingId = R.id.imgText;
                            if (ViewBindings.findChildViewById(view, R.id.imgText) != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                this.binding = new ActivityTutorialBinding(root,
                                        button,
                                        3);
                                this.setContentView(root);
                                // Caching starts only after setContentView, under the name
                                // "handleOnBoardingCache" and with an ApplovinMaxLoader built with
                                // 19.
                                AHandler.getInstance().cacheOnBoardingFullAd(this, "handleOnBoardingCache", new ApplovinMaxLoader(19));
                                AppAnalyticsKt.logGAEvents(this, "TUTORIAL_PAGE");
                                // After the button gets its listener, the first checked
                                // LinearLayout is found again with findViewById, which works only
                                // because setContentView has run, and receives the tutorial
                                // banner.
                                if (this.binding != null) {
                                    this.binding.button.setOnClickListener(v -> {
                                        startActivity(new Intent(this, TutorialActivityTutorial2.class));
                                        finish();
                                    });
                                }

                                //Adding banner code on tutorial page
                                ((LinearLayout) this.findViewById(R.id.tutorialBanner)).addView(
                                        AHandler.getInstance().getBannerLargeTutorial(
                                                this,
                                                EngineAnalyticsConstant.Companion.getGA_TUTORIAL_ACTIVITY()
                                        )
                                );

                                // Registered last, with true and DEFAULT_INDEX; the second page
                                // passes 1 to the same callback class.
                                this.getOnBackPressedDispatcher().addCallback(this, new TutorialBackPressedCallback(true, DEFAULT_INDEX));
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; missingId then names the first missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
