/*
 * Holds a ConstraintLayout root and two MaterialButtons that the caller has already found and
 * passes to the public constructor. It neither inflates nor looks anything up, so the views are
 * only those the caller supplies, and getRoot returns the root given here.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** Tutorial pages 2 and 3, as the pages look them up: root, next and skip buttons. */
public final class TutorialLayoutBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final MaterialButton firstButton;
    @NonNull public final MaterialButton secondButton;

    public TutorialLayoutBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton, int kind) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
