/*
 * Centred dialog asking for notification permission, with an ad banner and two buttons.
 * onCreateDialog first checks that the layout holds every required view. It keeps the root, the ad
 * container and both buttons in the binding, attaches a DialogClickListener to each button, adds
 * the banner and builds the dialog. onStart later clears the window background and sets its width
 * and centring. The binding exists from onCreateDialog until onDestroyView sets it back to null.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.NotificationPermissionBinding;

import engine.app.adshandler.AHandler;
import engine.app.analytics.EngineAnalyticsConstant;

import listeners.DialogClickListener;

public final class NotificationPermissionDialog extends DialogFragment {

    /**
     * Only the root, the ad container and the two buttons are kept. The logo and text views are
     * checked for but not stored.
     */
    public NotificationPermissionBinding binding;

    public Function1<Boolean, Unit> listener;

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, any code reading the binding must expect null.
        this.binding = null;
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves the card's own background
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The window is the screen width less 18 dp on each side. For example, at density
                // 3 on a 1080 px screen, the margin is 54 and the width is 972.
                int margin = (int) (18 * getResources().getDisplayMetrics().density);
                window.setLayout(getResources().getDisplayMetrics().widthPixels - (margin * 2), WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.notification_permission, null, false);
        // viewId is updated before each lookup, so the exception at the end names the first of the
        // seven required ids that is missing.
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
                        if (ViewBindings.findChildViewById(view, R.id.logo) != null) {
                            viewId = R.id.txtDesc;
                            if (ViewBindings.findChildViewById(view, R.id.txtDesc) != null) {
                                viewId = R.id.txtTitle;
                                if (ViewBindings.findChildViewById(view, R.id.txtTitle) != null) {
                                    // The root view must be a MaterialCardView for this cast.
                                    this.binding = new NotificationPermissionBinding((MaterialCardView) view, adContainer, firstButton, secondButton);
                                    // btnYes gets a DialogClickListener with 0 here. The binding's
                                    // actionButton gets one with 1 further down.
                                    firstButton.setOnClickListener(new DialogClickListener(this, 0));
                                    NotificationPermissionBinding notificationPermissionBinding = this.binding;
                                    if (notificationPermissionBinding == null) {
                                        throw new IllegalStateException("Accessing binding outside of onCreateDialog or after onDestroyView.");
                                    }
                                    // The banner comes from the shared AHandler instance, under
                                    // the same analytics key that FlashEnableAlertDialog uses for
                                    // its banner.
                                    notificationPermissionBinding.adContainer.addView(AHandler.getInstance().getBannerRectangle(getActivity(), EngineAnalyticsConstant.Companion.getNOTI_PERMISSION_DIALOG()));
                                    NotificationPermissionBinding notificationPermissionBinding2 = this.binding;
                                    if (notificationPermissionBinding2 == null) {
                                        throw new IllegalStateException("Accessing binding outside of onCreateDialog or after onDestroyView.");
                                    }
                                    notificationPermissionBinding2.actionButton.setOnClickListener(new DialogClickListener(this, 1));
                                    // The dialog uses the app dialog theme and the binding root as
                                    // its content. Its window size is set later, in onStart.
                                    Dialog dialog = new Dialog(requireContext(), R.style.AppDialogTheme);
                                    NotificationPermissionBinding notificationPermissionBinding3 = this.binding;
                                    if (notificationPermissionBinding3 == null) {
                                        throw new IllegalStateException("Accessing binding outside of onCreateDialog or after onDestroyView.");
                                    }
                                    dialog.setContentView(notificationPermissionBinding3.root);
                                    dialog.create();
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
