/*
 * Binds the notification_permission layout, whose root is a MaterialCardView holding an ad
 * container and two buttons. inflate builds the tree and passes it to bind, which finds the three
 * children by id and then casts the root. The constructor is public, so callers may also assemble
 * a binding from views they already hold, and that path skips the null checks in bind.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for notification_permission.xml, the notification access dialog. */
public final class NotificationPermissionBinding implements ViewBinding {
    /**
     * A public field that getRoot also returns, so both give the same card view.
     */
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final LinearLayoutCompat adContainer;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton actionButton;

    public NotificationPermissionBinding(@NonNull MaterialCardView root,
                                         @NonNull LinearLayoutCompat adContainer,
                                         @NonNull MaterialButton firstButton,
                                         @NonNull MaterialButton actionButton) {
        this.root = root;
        this.adContainer = adContainer;
        this.firstButton = firstButton;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static NotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.notification_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationPermissionBinding bind(@NonNull View rootView) {
        // The field names differ from the layout ids: adContainer is Adlayout, firstButton is
        // btnYes and actionButton is cancel. A search by id name will not turn up the field names.
        LinearLayoutCompat adContainer = rootView.findViewById(R.id.Adlayout);
        MaterialButton firstButton = rootView.findViewById(R.id.btnYes);
        MaterialButton actionButton = rootView.findViewById(R.id.cancel);
        if (adContainer == null || firstButton == null || actionButton == null) {
            throw new NullPointerException("Missing required view in notification_permission");
        }
        // The card cast runs only after all three lookups pass; a root of another type throws
        // ClassCastException here.
        return new NotificationPermissionBinding((MaterialCardView) rootView,
                adContainer, firstButton, actionButton);
    }
}
