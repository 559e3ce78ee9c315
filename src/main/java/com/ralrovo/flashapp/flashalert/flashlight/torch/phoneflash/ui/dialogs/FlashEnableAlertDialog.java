/*
 * Centred dialog asking the user to enable the flash. Its title, message, two button labels and
 * icon come from fields set by the caller, and it also shows an ad banner. onCreateDialog checks
 * the layout, builds the binding, copies the fields into the views and attaches a
 * DialogButtonListener to each button. onStart then makes the window transparent and sizes it. The
 * fields are read only in onCreateDialog, so changing them after that does not update the dialog.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.BooleanForwardCallback;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.CustomDialogBinding;

import engine.app.adshandler.AHandler;
import engine.app.analytics.EngineAnalyticsConstant;

import listeners.DialogButtonListener;

public final class FlashEnableAlertDialog extends DialogFragment {

    public BooleanForwardCallback callback;

    /**
     * Set in onCreateDialog and cleared in onDestroyView. Read through getBinding.
     */
    public CustomDialogBinding _binding;

    public String titleText;

    public String subtitleText;

    public String messageText;

    public String buttonText;

    /**
     * Drawable resource for the logo. When it is null, ic_enable_flash is shown.
     */
    public Integer iconRes;

    /**
     * Callers may use this only between onCreateDialog and onDestroyView. Outside that window it
     * throws.
     */
    public final CustomDialogBinding getBinding() {
        CustomDialogBinding customDialogBinding = this._binding;
        if (customDialogBinding != null) {
            return customDialogBinding;
        }
        throw new IllegalStateException("Accessing binding outside of onCreateDialog or after onDestroyView.");
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        Log.d("FlashEnableAlertDialog", "Android 15 onCreate54terer : ");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Drops the default window background so only the card layout is drawn.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Converts 15 dp to pixels and takes it off both sides. For example, at density
                // 2.75 on a 1080 px wide screen, the margin is 41 and the width is 998.
                int margin = (int) (15 * getResources().getDisplayMetrics().density);
                window.setLayout(getResources().getDisplayMetrics().widthPixels - (margin * 2), WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onDestroyView() {
        super.onDestroyView();
        // From here on, getBinding throws.
        this._binding = null;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.custom_dialog, null, false);
        // Each lookup stores its id in viewId first, so the exception below names the first
        // missing one. The layout must hold all seven ids checked.
        int viewId = R.id.Adlayout;
        LinearLayoutCompat adContainer = ViewBindings.findChildViewById(view, R.id.Adlayout);
        if (adContainer != null) {
            viewId = R.id.cardContent;
            if (ViewBindings.findChildViewById(view, R.id.cardContent) != null) {
                viewId = R.id.btnYes;
                MaterialButton firstButton = ViewBindings.findChildViewById(view, R.id.btnYes);
                if (firstButton != null) {
                    viewId = R.id.cancel;
                    MaterialButton secondButton = ViewBindings.findChildViewById(view, R.id.cancel);
                    if (secondButton != null) {
                        viewId = R.id.logo;
                        AppCompatImageView iconView = ViewBindings.findChildViewById(view, R.id.logo);
                        if (iconView != null) {
                            viewId = R.id.txtDesc;
                            AppCompatTextView firstTextView = ViewBindings.findChildViewById(view, R.id.txtDesc);
                            if (firstTextView != null) {
                                viewId = R.id.txtTitle;
                                AppCompatTextView secondTextView = ViewBindings.findChildViewById(view, R.id.txtTitle);
                                if (secondTextView != null) {
                                    // The root view is cast, so the layout's root must be a
                                    // MaterialCardView.
                                    this._binding = new CustomDialogBinding((MaterialCardView) view, adContainer, firstButton, secondButton, iconView, firstTextView, secondTextView, 1);
                                    Dialog dialog = new Dialog(requireContext(), R.style.AppDialogTheme);
                                    dialog.setContentView(getBinding().root);
                                    dialog.create();
                                    // Each text goes to the view of its name: the title, the
                                    // cancel button's word, the message and the enable button's
                                    // word. A null field leaves that view empty.
                                    getBinding().txtTitle.setText(this.titleText);
                                    getBinding().cancel.setText(this.subtitleText);
                                    getBinding().txtDesc.setText(this.messageText);
                                    getBinding().btnYes.setText(this.buttonText);
                                    CustomDialogBinding binding = getBinding();
                                    Integer icon = this.iconRes;
                                    binding.logo.setImageResource(icon != null ? icon.intValue() : R.drawable.ic_enable_flash);
                                    // The enable button gets a DialogButtonListener with 0 and the
                                    // cancel button one with 1. Both are given this dialog and
                                    // this fragment.
                                    getBinding().btnYes.setOnClickListener(new DialogButtonListener(dialog, this, 0));
                                    // The banner comes from the shared AHandler instance for the
                                    // current activity and is appended to the Adlayout container.
                                    getBinding().Adlayout.addView(AHandler.getInstance().getBannerRectangle(getActivity(), EngineAnalyticsConstant.Companion.getNOTI_PERMISSION_DIALOG()));
                                    getBinding().cancel.setOnClickListener(new DialogButtonListener(dialog, this, 1));
                                    return dialog;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
