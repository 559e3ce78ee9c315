/*
 * Second tutorial page, built like the first but keeping both buttons. Once every required view is
 * confirmed, the two buttons get TutorialClickListener instances told apart by the int passed in,
 * 0 and 1. A large banner is added under the first checked layout, and a
 * TutorialBackPressedCallback is registered with 1 where the first page passes 0. Any missing view
 * aborts onCreate with a NullPointerException naming it.
 */
package com.application.tutorial.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.TutorialLayoutBinding;

import tutorial.BaseTutorialActivity;
import tutorial.TutorialBackPressedCallback;
import tutorial.TutorialClickListener;

public final class TutorialActivityTutorial2 extends BaseTutorialActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Keeps the root and both buttons; this page builds it with a final 0, while the third page
     * passes 1 to the same class.
     */
    public TutorialLayoutBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_tutorial2, null, false);
        int missingId = R.id.tutorialBanner;
        // Each ID is written to missingId before its lookup, so the throw at the end reports the
        // first view that came back null.
        if (ViewBindings.findChildViewById(view, R.id.tutorialBanner) != null) {
            missingId = R.id.firstButton;
            MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.firstButton);
            if (firstButton != null) {
                missingId = R.id.secondButton;
                MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.secondButton);
                if (secondButton != null) {
                    missingId = R.id.imgBg;
                    if (ViewBindings.findChildViewById(view, R.id.imgBg) != null) {
                        missingId = R.id.imgThumb;
                        if (ViewBindings.findChildViewById(view, R.id.imgThumb) != null) {
                            missingId = R.id.imgText;
                            if (ViewBindings.findChildViewById(view, R.id.imgText) != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                this.binding = new TutorialLayoutBinding(root,
                                        firstButton,
                                        secondButton,
                                        0);
                                this.setContentView(root);
                                AppAnalyticsKt.logGAEvents(this, "TUTORIAL_PAGE2");
                                // The binding was assigned just above, so on this path the null
                                // checks around the listener setup pass.
                                TutorialLayoutBinding tutorialBinding = this.binding;
                                if (tutorialBinding != null) {
                                    tutorialBinding.firstButton.setOnClickListener(new TutorialClickListener(this, DEFAULT_INDEX));
                                }

                                tutorialBinding = this.binding;
                                if (tutorialBinding != null) {
                                    tutorialBinding.secondButton.setOnClickListener(new TutorialClickListener(this,
                                            1));
                                }

                                //Adding banner code on tutorial page
                                ((LinearLayout) this.findViewById(R.id.tutorialBanner)).addView(
                                        AHandler.getInstance().getBannerLargeTutorial(
                                                this,
                                                EngineAnalyticsConstant.Companion.getGA_TUTORIAL_ACTIVITY()
                                        )
                                );

                                // Registered last, after the banner has been added to the layout
                                // found again through findViewById, which needs the content view
                                // set above.
                                this.getOnBackPressedDispatcher().addCallback(this, new TutorialBackPressedCallback(true, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Only reached when a lookup in the chain returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
