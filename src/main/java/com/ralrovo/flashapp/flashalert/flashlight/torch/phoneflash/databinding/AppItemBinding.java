/*
 * Binds one app_item row: an icon, a name and a selection switch under a ConstraintLayout root.
 * inflate builds the row and delegates to bind. bind checks all three lookups before calling the
 * private constructor, so every instance it returns has all fields set.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for app_item.xml. */
public final class AppItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final SwitchCompat selectionSwitch;

    /**
     * Private, so the null check in bind cannot be bypassed.
     */
    private AppItemBinding(@NonNull ConstraintLayout rootView,
                           @NonNull ImageView iconView,
                           @NonNull TextView nameText,
                           @NonNull SwitchCompat selectionSwitch) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameText = nameText;
        this.selectionSwitch = selectionSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the row layout params from parent and
        // returns the row itself rather than parent.
        View root = inflater.inflate(R.layout.app_item, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true; addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppItemBinding bind(@NonNull View rootView) {
        ImageView iconView = rootView.findViewById(R.id.iconView);
        TextView nameText = rootView.findViewById(R.id.nameText);
        SwitchCompat selectionSwitch = rootView.findViewById(R.id.selectionSwitch);
        // If any of the three views is missing, bind throws a NullPointerException naming the
        // layout instead of returning a partial binding.
        if (iconView == null || nameText == null || selectionSwitch == null) {
            throw new NullPointerException("Missing required view in app_item");
        }
        // The cast throws ClassCastException if app_item's root is not a ConstraintLayout.
        return new AppItemBinding((ConstraintLayout) rootView, iconView, nameText, selectionSwitch);
    }
}
