/*
 * Video tutorial page. onCreate checks six views, keeps the root, a text view, an image view and
 * the VideoView in the binding, and wires two VideoPageClickListener instances with 0 and 1. It
 * also adds a banner and a back handler. onPause and onResume share savedVideoPosition: pausing
 * stores where playback stopped, and resuming seeks there and starts the video. finishTutorial
 * raises the remaining-tutorial-page counter, broadcasts "Tutorial_Mapper_For_App" and finishes,
 * as the third page does.
 */
package com.application.tutorial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import tutorial.TutorialBackPressedCallback;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.VideoTutorialBinding;

import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.fcm.GCMPreferences;

import tutorial.BaseTutorialActivity;
import tutorial.VideoPageClickListener;


public final class TutorialActivityTutorial4 extends BaseTutorialActivity {
    public static final int DEFAULT_INDEX = 0;
    public VideoTutorialBinding binding;
    /**
     * Playback position in milliseconds from VideoView.getCurrentPosition; it starts at 0 and
     * lives only in this field, so a recreated activity begins again from 0.
     */
    public int savedVideoPosition;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_tutorial4, null, false);
        // missingId is set before each lookup, so the exception names the first view found missing.
        int missingId = R.id.tutorialBanner;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tutorialBanner);
        if (linearLayout != null) {
            missingId = R.id.mainText;
            AppCompatTextView mainText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.mainText);
            if (mainText != null) {
                missingId = R.id.firstButton;
                AppCompatImageView imgThumb = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.firstButton);
                if (imgThumb != null) {
                    missingId = R.id.videoTextLayout;
                    LinearLayout videoTextLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.videoTextLayout);
                    if (videoTextLayout != null) {
                        missingId = R.id.imgText;
                        AppCompatTextView imgText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.imgText);
                        if (imgText != null) {
                            // The root is cast before the VideoView check, which makes the
                            // VideoView's ID the last one recorded.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            missingId = R.id.tutorialVideo;
                            VideoView videoView = (VideoView) ViewBindings.findChildViewById(view, R.id.tutorialVideo);
                            if (videoView != null) {
                                // The binding keeps the first text view, the image view and the
                                // VideoView; videoTextLayout and imgText are only checked.
                                this.binding = new VideoTutorialBinding(constraintLayout, mainText, imgThumb, videoView);
                                setContentView(constraintLayout);
                                AppAnalyticsKt.logGAEvents(this, "TUTORIAL_PAGE4");
                                VideoTutorialBinding videoTutorialBinding = this.binding;
                                if (videoTutorialBinding != null) {

                                    // Both listeners are the same class told apart by the int: 0
                                    // for the binding's imageView and 1 for its textView.
                                    videoTutorialBinding.imageView.setOnClickListener(new VideoPageClickListener(this, DEFAULT_INDEX));
                                }
                                VideoTutorialBinding videoTutorialBinding2 = this.binding;
                                if (videoTutorialBinding2 != null) {

                                    videoTutorialBinding2.textView.setOnClickListener(new VideoPageClickListener(this,1 ));
                                }
                                // Same banner setup as the other tutorial pages: the layout is
                                // fetched again from the content view and given the large tutorial
                                // banner.
                                linearLayout = findViewById(R.id.tutorialBanner);
                                linearLayout.addView(AHandler.getInstance().getBannerLargeTutorial(this, EngineAnalyticsConstant.Companion.getGA_TUTORIAL_ACTIVITY()));
                                getOnBackPressedDispatcher().addCallback(this, new TutorialBackPressedCallback(false, 7));
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Works as on the third page: a stored counter of 2 becomes 3, then the action-only broadcast
     * is sent and the activity finishes.
     */
    public final void finishTutorial() {
        GCMPreferences preferences = new GCMPreferences(this);
        preferences.setRemainingTutorialPage(preferences.getRemainingTutorialPage() + 1);
        Intent intent = new Intent("Tutorial_Mapper_For_App");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        VideoTutorialBinding binding2 = this.binding;
        // Nothing is saved unless the video is playing; otherwise savedVideoPosition keeps its
        // earlier value.
        if (binding2 != null && binding2.videoView != null && this.binding.videoView.isPlaying()) {
            VideoTutorialBinding videoTutorialBinding = this.binding;
            if (!(videoTutorialBinding == null || videoTutorialBinding.videoView == null)) {
                this.binding.videoView.pause();
            }
            // The position is read after pause, so it reflects where playback stopped; for example
            // 12500 ms is stored here and sought back to in onResume.
            VideoTutorialBinding videoTutorialBinding2 = this.binding;
            this.savedVideoPosition = (videoTutorialBinding2 == null || videoTutorialBinding2.videoView == null) ? 0 : this.binding.videoView.getCurrentPosition();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on the first pass the video seeks to 0.
        VideoTutorialBinding videoTutorialBinding = this.binding;
        if (!(videoTutorialBinding == null || videoTutorialBinding.videoView == null)) {
            this.binding.videoView.seekTo(this.savedVideoPosition);
        }
        // start is called whether or not the video was playing at pause, and on the first resume
        // this call is what begins playback.
        VideoTutorialBinding videoTutorialBinding2 = this.binding;
        if (!(videoTutorialBinding2 == null || videoTutorialBinding2.videoView == null)) {
            this.binding.videoView.start();
        }
    }


}
