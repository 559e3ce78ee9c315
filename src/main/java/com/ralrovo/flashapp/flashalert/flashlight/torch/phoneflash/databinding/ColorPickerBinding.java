/*
 * Binds color_picker.xml: an apply button, a preview card, a ColorWheelView and a close image,
 * under a ConstraintLayout root. inflate builds the tree and calls bind. bind looks up each child
 * by id, throws if any is missing, and passes them to the public constructor with 0 for the unread
 * variant. Several field names differ from their ids, so bind is the only place that records which
 * id feeds which field.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.customViews.ColorWheelView;

/** Hand-written view binding for color_picker.xml. */
public final class ColorPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Looked up by the id btnApplyColor.
     */
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialCardView previewCard;

    /**
     * A custom view class. If the layout declares colorWheel with a different class, the typed
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ColorWheelView colorWheel;

    /**
     * Looked up by the id ivClosePicker.
     */
    @NonNull
    public final AppCompatImageView imageView;

    /** variant is the layout number the hand-built callers pass; it is not read. */
    public ColorPickerBinding(@NonNull ConstraintLayout root,
                              @NonNull MaterialButton button,
                              @NonNull MaterialCardView previewCard,
                              @NonNull ColorWheelView colorWheel,
                              @NonNull AppCompatImageView imageView,
                              int variant) {
        this.root = root;
        this.button = button;
        this.previewCard = previewCard;
        this.colorWheel = colorWheel;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the picker layout params from parent and
        // returns its own root for bind.
        View root = inflater.inflate(R.layout.color_picker, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColorPickerBinding bind(@NonNull View rootView) {
        MaterialButton button = rootView.findViewById(R.id.btnApplyColor);
        MaterialCardView previewCard = rootView.findViewById(R.id.previewCard);
        ColorWheelView colorWheel = rootView.findViewById(R.id.colorWheel);
        AppCompatImageView imageView = rootView.findViewById(R.id.ivClosePicker);
        // One missing view aborts with a NullPointerException naming the layout, so no binding
        // with a null field is returned.
        if (button == null || previewCard == null || colorWheel == null || imageView == null) {
            throw new NullPointerException("Missing required view in color_picker");
        }
        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new ColorPickerBinding((ConstraintLayout) rootView,
                button, previewCard, colorWheel, imageView, 0);
    }
}
