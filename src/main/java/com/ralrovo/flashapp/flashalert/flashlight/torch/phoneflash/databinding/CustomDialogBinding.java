/*
 * Binds custom_dialog.xml, a MaterialCardView holding an ad layout, yes and cancel buttons, a
 * logo, and title and description texts. inflate builds the card and calls bind. bind looks up all
 * six children, throws if any is missing, and passes them to the public constructor with 0 for the
 * unread variant. The constructor is public, so code that calls it directly skips the null check
 * in bind.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for custom_dialog.xml. */
public final class CustomDialogBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView root;

    /**
     * Named with a capital letter to match its id Adlayout exactly.
     */
    @NonNull
    public final LinearLayoutCompat Adlayout;

    @NonNull
    public final MaterialButton btnYes;

    @NonNull
    public final MaterialButton cancel;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final AppCompatTextView txtDesc;

    @NonNull
    public final AppCompatTextView txtTitle;

    /** variant is the layout number the hand-built callers pass; it is not read. */
    public CustomDialogBinding(@NonNull MaterialCardView root,
                               @NonNull LinearLayoutCompat Adlayout,
                               @NonNull MaterialButton btnYes,
                               @NonNull MaterialButton cancel,
                               @NonNull AppCompatImageView logo,
                               @NonNull AppCompatTextView txtDesc,
                               @NonNull AppCompatTextView txtTitle,
                               int variant) {
        this.root = root;
        this.Adlayout = Adlayout;
        this.btnYes = btnYes;
        this.cancel = cancel;
        this.logo = logo;
        this.txtDesc = txtDesc;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the card layout params from parent and
        // returns the card itself for bind.
        View root = inflater.inflate(R.layout.custom_dialog, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomDialogBinding bind(@NonNull View rootView) {
        // findViewById searches only this dialog's subtree, so ids reused in other layouts do not
        // interfere.
        LinearLayoutCompat Adlayout = rootView.findViewById(R.id.Adlayout);
        MaterialButton btnYes = rootView.findViewById(R.id.btnYes);
        MaterialButton cancel = rootView.findViewById(R.id.cancel);
        AppCompatImageView logo = rootView.findViewById(R.id.logo);
        AppCompatTextView txtDesc = rootView.findViewById(R.id.txtDesc);
        AppCompatTextView txtTitle = rootView.findViewById(R.id.txtTitle);
        // Any failed lookup ends with a NullPointerException naming the layout rather than a
        // binding with a null field.
        if (Adlayout == null || btnYes == null || cancel == null || logo == null || txtDesc == null ||
                txtTitle == null) {
            throw new NullPointerException("Missing required view in custom_dialog");
        }
        // btnYes and cancel are both MaterialButtons, and txtDesc and txtTitle are both
        // AppCompatTextViews. Swapping positions within either pair compiles but wires the wrong
        // view. The cast throws ClassCastException if the root is not a MaterialCardView.
        return new CustomDialogBinding((MaterialCardView) rootView,
                Adlayout, btnYes, cancel, logo, txtDesc, txtTitle, 0);
    }
}
