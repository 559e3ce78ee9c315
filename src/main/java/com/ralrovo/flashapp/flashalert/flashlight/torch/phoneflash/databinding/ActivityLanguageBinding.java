/*
 * Holds the views of the language screen: a toolbar, a text view and a RecyclerView inside a
 * ConstraintLayout root. There is no inflate or bind here; the caller finds the views and passes
 * them in.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/** The language screen, as LanguageActivity looks it up. */
public final class ActivityLanguageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final LinearLayoutCompat linearLayout;
    @NonNull public final TextView textView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final MaterialToolbar toolbar;

    /**
     * Views are stored as given, with no check that they belong to root, so the caller must pass
     * matching views.
     */
    public ActivityLanguageBinding(@NonNull ConstraintLayout root, @NonNull LinearLayoutCompat linearLayout,
            @NonNull TextView textView, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
            int kind) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
