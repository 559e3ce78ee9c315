/*
 * Binds the flash_modes_dialog card: a close icon, a RadioGroup and two radio buttons, under a
 * MaterialCardView root. inflate builds the tree and calls bind. bind looks up the four children,
 * throws if any is missing, and passes them to the private constructor. Callers read which button
 * is checked through the public fields; nothing here reads or sets state.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for flash_modes_dialog.xml. */
public final class FlashModesDialogBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView cross;

    @NonNull
    public final RadioGroup radio;

    /**
     * button1 and btn2 are named differently, but each field's id matches its own name.
     */
    @NonNull
    public final RadioButton button1;

    @NonNull
    public final RadioButton btn2;

    /**
     * Private, so an instance exists only after bind has found all four views.
     */
    private FlashModesDialogBinding(@NonNull MaterialCardView rootView,
                                    @NonNull ImageView cross,
                                    @NonNull RadioGroup radio,
                                    @NonNull RadioButton button1,
                                    @NonNull RadioButton btn2) {
        this.rootView = rootView;
        this.cross = cross;
        this.radio = radio;
        this.button1 = button1;
        this.btn2 = btn2;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FlashModesDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlashModesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives layout params from parent and returns the
        // card itself for bind.
        View root = inflater.inflate(R.layout.flash_modes_dialog, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true, because addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlashModesDialogBinding bind(@NonNull View rootView) {
        ImageView cross = rootView.findViewById(R.id.cross);
        RadioGroup radio = rootView.findViewById(R.id.radio);
        // The buttons are found from the root, not through the group, so they bind whether or not
        // they sit inside radio.
        RadioButton button1 = rootView.findViewById(R.id.button1);
        RadioButton btn2 = rootView.findViewById(R.id.btn2);
        // Any missing view aborts with a NullPointerException naming the layout.
        if (cross == null || radio == null || button1 == null || btn2 == null) {
            throw new NullPointerException("Missing required view in flash_modes_dialog");
        }
        // button1 and btn2 share a type, so swapping them here would compile but exchange the two
        // modes. The cast fails if the root is not a MaterialCardView.
        return new FlashModesDialogBinding((MaterialCardView) rootView, cross, radio, button1, btn2);
    }
}
