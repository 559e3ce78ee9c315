/*
 * Binds banner.xml, whose one required child is the adContainer layout. inflate hands the new tree
 * to bind, which throws if adContainer is missing. Otherwise bind builds the binding around the
 * root, which is exposed both as getRoot() and as rootLayout.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for banner.xml. */
public final class BannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id; the constructor sets it to the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayoutCompat adContainer;

    private BannerBinding(@NonNull ConstraintLayout rootView,
                          @NonNull LinearLayoutCompat adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        // Aliases the root, so rootLayout and getRoot() always return the same ConstraintLayout
        // instance.
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives layout params from parent and returns the
        // banner root for bind to search.
        View root = inflater.inflate(R.layout.banner, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        LinearLayoutCompat adContainer = rootView.findViewById(R.id.adContainer);
        if (adContainer == null) {
            throw new NullPointerException("Missing required view in banner");
        }
        // The cast throws ClassCastException if the banner's root is not a ConstraintLayout.
        return new BannerBinding((ConstraintLayout) rootView, adContainer);
    }
}
