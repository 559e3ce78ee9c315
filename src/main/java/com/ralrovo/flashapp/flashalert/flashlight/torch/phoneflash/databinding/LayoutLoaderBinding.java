/*
 * Wraps an already inflated loader view as a binding whose only field is that view cast to
 * FrameLayout. There is no inflate method and no id lookup, so bind succeeds for any FrameLayout
 * and throws ClassCastException for any other view.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout_loader (included in activity_main as loader). */
public final class LayoutLoaderBinding implements ViewBinding {
    @NonNull public final FrameLayout loaderMain;

    private LayoutLoaderBinding(@NonNull FrameLayout loaderMain) {
        this.loaderMain = loaderMain;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return loaderMain;
    }

    @NonNull
    public static LayoutLoaderBinding bind(@NonNull View rootView) {
        return new LayoutLoaderBinding((FrameLayout) rootView);
    }
}
