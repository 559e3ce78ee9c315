/*
 * Wraps the splash screen: a start button, a content area, a loading area and a banner frame under
 * a ConstraintLayout root. inflate builds activity_splash, and bind looks up the four children by
 * id.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** View binding of activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final MaterialButton startButton;
    @NonNull public final LinearLayout content;
    @NonNull public final LinearLayout loadingLayout;
    @NonNull public final FrameLayout flBanner;

    private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton startButton,
            @NonNull LinearLayout content, @NonNull LinearLayout loadingLayout, @NonNull FrameLayout flBanner) {
        this.rootView = rootView;
        this.startButton = startButton;
        this.content = content;
        this.loadingLayout = loadingLayout;
        this.flBanner = flBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach false gives the root the parent's layout params and
        // returns the root rather than the parent; attaching follows by hand, so a non-null parent
        // is needed when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout or the cast throws; the children are passed straight
        // from findViewById with no null check, so each id must exist in activity_splash for the
        // fields to hold views.
        return new ActivitySplashBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.startButton),
                rootView.findViewById(R.id.content), rootView.findViewById(R.id.loadingLayout),
                rootView.findViewById(R.id.flBanner));
    }
}
