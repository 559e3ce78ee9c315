/*
 * Wraps the full-screen LED text layout: inflate builds it from activity_full_screen_ledtext, and
 * bind finds the ViewLed and the ImageView, checks that both exist and casts the root to
 * FrameLayout. Callers get the root and its two children as fields.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.customViews.ViewLed;

/** Hand-written view binding for activity_full_screen_ledtext.xml. */
public final class ActivityFullScreenLedtextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ViewLed ledText;

    @NonNull
    public final ImageView imageView;

    private ActivityFullScreenLedtextBinding(@NonNull FrameLayout rootView,
                                             @NonNull ViewLed ledText,
                                             @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.ledText = ledText;
        this.imageView = imageView;
        // container is the same FrameLayout as the root, so both names refer to one view.
        this.container = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFullScreenLedtextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFullScreenLedtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent gives the root its layout params, and attach false makes inflate
        // return the root itself instead of the parent; attaching is then done by hand. With
        // attachToParent true, the parent must not be null.
        View root = inflater.inflate(R.layout.activity_full_screen_ledtext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFullScreenLedtextBinding bind(@NonNull View rootView) {
        ViewLed ledText = rootView.findViewById(R.id.ledText);
        ImageView imageView = rootView.findViewById(R.id.imageView);
        if (ledText == null || imageView == null) {
            // A missing id fails here, at bind time, rather than at the first use of a field; a
            // root that is not a FrameLayout fails on the cast below.
            throw new NullPointerException("Missing required view in activity_full_screen_ledtext");
        }
        return new ActivityFullScreenLedtextBinding((FrameLayout) rootView, ledText, imageView);
    }
}
