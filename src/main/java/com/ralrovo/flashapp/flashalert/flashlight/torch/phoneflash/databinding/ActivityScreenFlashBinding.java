/*
 * Wraps the screen-flash layout: inflate builds it from activity_screen_flash, and bind finds the
 * gradient view, the banner container and the color and brightness seek bars, checks that all four
 * exist and casts the root to FrameLayout.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for activity_screen_flash.xml. */
public final class ActivityScreenFlashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View gradientView;

    @NonNull
    public final LinearLayout bannerContainer;

    @NonNull
    public final SeekBar colorSeekBar;

    @NonNull
    public final SeekBar brightnessSeekBar;

    private ActivityScreenFlashBinding(@NonNull FrameLayout rootView,
                                       @NonNull View gradientView,
                                       @NonNull LinearLayout bannerContainer,
                                       @NonNull SeekBar colorSeekBar,
                                       @NonNull SeekBar brightnessSeekBar) {
        this.rootView = rootView;
        this.gradientView = gradientView;
        this.bannerContainer = bannerContainer;
        this.colorSeekBar = colorSeekBar;
        this.brightnessSeekBar = brightnessSeekBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScreenFlashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScreenFlashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating into the parent with attach false keeps the parent's layout params on the root
        // and returns the root itself; the root is then added by hand, so the parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_screen_flash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScreenFlashBinding bind(@NonNull View rootView) {
        View gradientView = rootView.findViewById(R.id.gradientView);
        LinearLayout bannerContainer = rootView.findViewById(R.id.bannerContainer);
        SeekBar colorSeekBar = rootView.findViewById(R.id.colorSeekBar);
        SeekBar brightnessSeekBar = rootView.findViewById(R.id.brightnessSeekBar);
        // All four lookups run before one combined check, so a layout missing any of the ids
        // throws the same NullPointerException and no partly built binding is returned. The root
        // must also be a FrameLayout for the cast below.
        if (gradientView == null || bannerContainer == null || colorSeekBar == null ||
                brightnessSeekBar == null) {
            throw new NullPointerException("Missing required view in activity_screen_flash");
        }
        return new ActivityScreenFlashBinding((FrameLayout) rootView,
                gradientView, bannerContainer, colorSeekBar, brightnessSeekBar);
    }
}
