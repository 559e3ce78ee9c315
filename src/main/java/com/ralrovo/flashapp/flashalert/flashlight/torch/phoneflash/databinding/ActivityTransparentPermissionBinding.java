/*
 * Wraps the transparent permission layout, whose only bound child is a SwitchCompat: inflate
 * builds activity_transparent_permission, and bind finds the switch, throws if it is absent and
 * casts the root to FrameLayout.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for activity_transparent_permission.xml. */
public final class ActivityTransparentPermissionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwitchCompat switchPermission;

    private ActivityTransparentPermissionBinding(@NonNull FrameLayout rootView,
                                                 @NonNull SwitchCompat switchPermission) {
        this.rootView = rootView;
        this.switchPermission = switchPermission;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransparentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransparentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With a parent given and attach false, the root keeps the parent's layout params and
        // inflate returns the root itself; attaching is then done by hand and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_transparent_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransparentPermissionBinding bind(@NonNull View rootView) {
        SwitchCompat switchPermission = rootView.findViewById(R.id.switchPermission);
        // Failing here means a binding never holds a null switch.
        if (switchPermission == null) {
            throw new NullPointerException("Missing required view in activity_transparent_permission");
        }
        return new ActivityTransparentPermissionBinding((FrameLayout) rootView, switchPermission);
    }
}
