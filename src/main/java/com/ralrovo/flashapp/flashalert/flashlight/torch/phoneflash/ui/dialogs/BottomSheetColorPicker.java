/*
 * Bottom sheet that lets the user pick a colour on a wheel, shows it on a preview card and returns
 * it as a hex string. onCreateDialog builds the binding, sets a start colour and wires the wheel
 * and buttons. onStart then replaces that colour with the one from the arguments. hexColor holds
 * the current choice; setPreviewColor and the wheel listener both update it. The apply button
 * passes hexColor to colorState.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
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

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ColorPickerBinding;

import java.util.Arrays;

import listeners.DialogShowListener;

public final class BottomSheetColorPicker extends BottomSheetDialogFragment {
    /**
     * Receives the hex string when apply is tapped, so it must be set before then.
     */
    public Function1 colorState;
    /**
     * Current colour as "#AARRGGBB" text. For example, opaque red 0xFFFF0000 becomes "#FFFF0000".
     */
    public String hexColor;

    public ColorPickerBinding _binding = null;

    // The apply button hands the hex colour to colorState; both it and the close icon dismiss.
    public final View.OnClickListener clickHandler = view -> {
        if (view.getId() == R.id.btnApplyColor) {
            this.colorState.invoke(this.hexColor);
        }
        dismiss();
    };

    /**
     * Throws while _binding is null, which is before onCreateDialog or after onDestroyView.
     */
    public final ColorPickerBinding getBinding() {
        ColorPickerBinding colorPickerBinding = this._binding;
        if (colorPickerBinding != null) {
            return colorPickerBinding;
        }
        throw new IllegalStateException("Accessing binding outside of onCreateDialog or after onDestroyView.");
    }

    /**
     * Accepts either a colour resource id or a plain colour value, and updates hexColor, the wheel
     * and the preview card. Does nothing when the fragment has no context.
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
        // A negative int prints as its unsigned bits in eight upper-case hex digits, so alpha
        // comes first.
        this.hexColor = String.format("#%08X", Arrays.copyOf(new Object[]{Integer.valueOf(resolved)}, 1));
        getBinding().colorWheel.setSelectedColor(resolved);
        ColorPickerBinding binding = getBinding();
        Context context2 = getContext();
        if (context2 == null) {
            return;
        }
        // The id is resolved again for the card. A value that is not a resource stays unchanged,
        // so the card gets the same colour as the wheel.
        try {
            colorResId = ContextCompat.getColor(context2, colorResId);
        } catch (Resources.NotFoundException unused) {
        }
        binding.previewCard.setCardBackgroundColor(colorResId);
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
                // Drops the default window background so only the sheet layout is drawn.
                window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(requireContext(), android.R.color.transparent)));
            }
        }
        Bundle arguments = getArguments();
        // Runs on every start and overrides the start colour set in onCreateDialog. Without
        // arguments, the default colour resource is used.
        setPreviewColor(arguments != null ? arguments.getInt("ARG_COLOR") : R.color.picker_default_color);
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetDialogFragment, androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.color_picker, null, false);
        // viewId is set before each lookup, so the exception at the end names the first required
        // view that is missing.
        int viewId = R.id.btnApplyColor;
        MaterialButton button = ViewBindings.findChildViewById(view, R.id.btnApplyColor);
        if (button != null) {
            viewId = R.id.previewCard;
            MaterialCardView previewCard = ViewBindings.findChildViewById(view, R.id.previewCard);
            if (previewCard != null) {
                viewId = R.id.colorWheel;
                ColorWheelView colorWheel = ViewBindings.findChildViewById(view, R.id.colorWheel);
                if (colorWheel != null) {
                    viewId = R.id.ivClosePicker;
                    AppCompatImageView imageView = ViewBindings.findChildViewById(view, R.id.ivClosePicker);
                    if (imageView != null) {
                        viewId = R.id.colorPreviewRow;
                        if (ViewBindings.findChildViewById(view, R.id.colorPreviewRow) != null) {
                            this._binding = new ColorPickerBinding((ConstraintLayout) view, button, previewCard, colorWheel, imageView, 0);
                            ColorPickerBinding binding = getBinding();
                            // Moving the wheel updates hexColor and the card directly, without
                            // going through setPreviewColor.
                            binding.colorWheel.setOnColorChangeListener(color -> {
                                this.hexColor = String.format("#%08X", color);
                                binding.previewCard.setCardBackgroundColor(color);
                                return Unit.INSTANCE;
                            });
                            setPreviewColor(R.color.picker_start_color);
                            binding.imageView.setOnClickListener(this.clickHandler);
                            binding.button.setOnClickListener(this.clickHandler);
                            Dialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.AppDialogTheme);
                            bottomSheetDialog.setContentView(getBinding().root);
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
