package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.NotificationPermissionBinding;

import engine.app.adshandler.AHandler;
import engine.app.analytics.EngineAnalyticsConstant;

import listeners.DialogClickListener;

/**
 * Dialog with fixed content, an ad banner and two buttons. Its binding is null outside the span
 * from onCreateDialog to onDestroyView.
 */
public final class NotificationPermissionDialog extends DialogFragment {

    public NotificationPermissionBinding binding;

    public Function1<Boolean, Unit> listener;

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // ColorDrawable(0) is fully transparent, leaving the card's own background
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
                // Leaves an 18 dp margin on each side. At density 3.0 and 1080 px width, margin is
                // 54 and the window is 972 px wide.
                int margin = (int) (18 * getResources().getDisplayMetrics().density);
                window.setLayout(getResources().getDisplayMetrics().widthPixels - (margin * 2), -2);
                window.setGravity(17);
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(2131558664, null, false);
        int viewId = 2131361894;
        // Children are looked up in turn and viewId follows the current one for the exception. The
        // image view, text views and ConstraintLayout are only checked for presence.
        LinearLayoutCompat adContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131361894);
        if (adContainer != null) {
            viewId = 2131362050;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362050) != null) {
                viewId = 2131362061;
                MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362061);
                if (firstButton != null) {
                    viewId = 2131362063;
                    MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362063);
                    if (secondButton != null) {
                        viewId = 2131362448;
                        if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362448) != null) {
                            viewId = 2131363089;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363089) != null) {
                                viewId = 2131363095;
                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363095) != null) {
                                    // The binding keeps only the card root, ad container and two
                                    // buttons.
                                    this.binding = new NotificationPermissionBinding((MaterialCardView) view, adContainer, firstButton, secondButton);
                                    // Arguments 0 and 1 are the only thing telling the two
                                    // DialogClickListener instances apart.
                                    firstButton.setOnClickListener(new DialogClickListener(this, 0));
                                    NotificationPermissionBinding notificationPermissionBinding = this.binding;
                                    // Every read of binding repeats the null check with the same
                                    // message as the getters in the other dialogs.
                                    if (notificationPermissionBinding == null) {
                                        throw new IllegalStateException("Accessing binding outside of onCreateDialog or after onDestroyView.");
                                    }
                                    ((LinearLayoutCompat) notificationPermissionBinding.adContainer).addView(AHandler.getInstance().getBannerRectangle(getActivity(), EngineAnalyticsConstant.Companion.getNOTI_PERMISSION_DIALOG()));
                                    NotificationPermissionBinding notificationPermissionBinding2 = this.binding;
                                    if (notificationPermissionBinding2 == null) {
                                        throw new IllegalStateException("Accessing binding outside of onCreateDialog or after onDestroyView.");
                                    }
                                    ((MaterialButton) notificationPermissionBinding2.actionButton).setOnClickListener(new DialogClickListener(this, 1));
                                    // Uses the same dialog style resource as the other dialogs in
                                    // this package.
                                    Dialog dialog = new Dialog(requireContext(), 2132083064);
                                    NotificationPermissionBinding notificationPermissionBinding3 = this.binding;
                                    if (notificationPermissionBinding3 == null) {
                                        throw new IllegalStateException("Accessing binding outside of onCreateDialog or after onDestroyView.");
                                    }
                                    dialog.setContentView((MaterialCardView) notificationPermissionBinding3.root);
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
