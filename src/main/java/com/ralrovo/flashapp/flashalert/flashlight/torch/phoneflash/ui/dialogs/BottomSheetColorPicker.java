package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.customViews.ColorWheelView;

import androidx.core.content.ContextCompat;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ColorPickerBinding;

import java.util.Arrays;

import listeners.DialogShowListener;

/**
 * Bottom-sheet color picker. Its binding exists only from onCreateDialog until onDestroyView;
 * getBinding throws outside that span.
 */
public final class BottomSheetColorPicker extends BottomSheetDialogFragment {
    public Function1 colorState;
    public String hexColor;

    public ColorPickerBinding _binding = null;

    // The apply button hands the hex colour to colorState; both it and the close icon dismiss.
    public final View.OnClickListener clickHandler = view -> {
        if (view.getId() == 2131362042) {
            this.colorState.invoke(this.hexColor);
        }
        dismiss();
    };

    public final ColorPickerBinding getBinding() {
        ColorPickerBinding colorPickerBinding = this._binding;
        if (colorPickerBinding != null) {
            return colorPickerBinding;
        }
        throw new IllegalStateException("Accessing binding outside of onCreateDialog or after onDestroyView.");
    }

    /**
     * Sets the wheel and preview card to the color and keeps its hex text. Does nothing when the
     * fragment has no context.
     */
    public final void setPreviewColor(int colorResId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // A value that is not a color resource is used as the color itself
        int resolved;
        try {
            resolved = ContextCompat.getColor(context, colorResId);
        } catch (Resources.NotFoundException unused) {
            resolved = colorResId;
        }
        // %08X prints all four ARGB bytes of the int as unsigned hex, so opaque red 0xFFFF0000
        // becomes "#FFFF0000".
        this.hexColor = String.format("#%08X", Arrays.copyOf(new Object[]{Integer.valueOf(resolved)}, 1));
        ((ColorWheelView) getBinding().colorWheel).setSelectedColor(resolved);
        ColorPickerBinding binding = getBinding();
        Context context2 = getContext();
        if (context2 == null) {
            return;
        }
        // The preview card resolves the value a second time, with the same fallback to the raw
        // int.
        try {
            colorResId = ContextCompat.getColor(context2, colorResId);
        } catch (Resources.NotFoundException unused) {
        }
        ((MaterialCardView) binding.previewCard).setCardBackgroundColor(colorResId);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the layout's own background drawn.
                window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(requireContext(), android.R.color.transparent)));
            }
        }
        Bundle arguments = getArguments();
        // With arguments but no "ARG_COLOR" key, getInt yields 0 and that value is passed on.
        setPreviewColor(arguments != null ? arguments.getInt("ARG_COLOR") : 2131100731);
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetDialogFragment, androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each required child is looked up in turn and viewId follows the current one, so the
        // exception names the first missing view.
        View view = getLayoutInflater().inflate(2131558517, null, false);
        int viewId = 2131362042;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, 2131362042);
        if (button != null) {
            viewId = 2131362147;
            MaterialCardView previewCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362147);
            if (previewCard != null) {
                viewId = 2131362150;
                ColorWheelView colorWheel = (ColorWheelView) ViewBindings.findChildViewById(view, 2131362150);
                if (colorWheel != null) {
                    viewId = 2131362424;
                    AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362424);
                    if (imageView != null) {
                        viewId = 2131362534;
                        if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362534) != null) {
                            this._binding = new ColorPickerBinding((ConstraintLayout) view, button, previewCard, colorWheel, imageView, 0);
                            // One click handler serves both the image view and the button.
                            ColorPickerBinding binding = getBinding();
                            ((ColorWheelView) binding.colorWheel).setOnColorChangeListener(color -> {
                                this.hexColor = String.format("#%08X", color);
                                ((MaterialCardView) binding.previewCard).setCardBackgroundColor(color);
                                return Unit.INSTANCE;
                            });
                            // onStart sets the preview again from the arguments, so that color
                            // replaces this initial one when the dialog starts.
                            setPreviewColor(2131099887);
                            ((AppCompatImageView) binding.imageView).setOnClickListener(this.clickHandler);
                            ((MaterialButton) binding.button).setOnClickListener(this.clickHandler);
                            Dialog bottomSheetDialog = new BottomSheetDialog(requireContext(), 2132083064);
                            bottomSheetDialog.setContentView((ConstraintLayout) getBinding().root);
                            // create() builds the dialog's views now, before it is returned to be
                            // shown.
                            bottomSheetDialog.create();
                            bottomSheetDialog.setOnShowListener(new DialogShowListener());
                            return bottomSheetDialog;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
