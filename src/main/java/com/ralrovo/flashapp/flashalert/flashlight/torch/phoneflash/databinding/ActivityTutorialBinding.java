package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The first tutorial page's views, as the page looks them up (root and its next button). */
public final class ActivityTutorialBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final View button;

    public ActivityTutorialBinding(@NonNull ConstraintLayout root, @NonNull View button, int kind) {
        this.root = root;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
