/*
 * Runs one of four ImagePreviewFragment actions as a Kotlin no-argument function, with the kind
 * chosen at construction picking which one. Every branch except the back action logs its own
 * analytics event first. Deletion hands the path to a new ImageUtils together with a
 * FragmentResultCallback of kind 2, so its outcome reaches the fragment through that callback
 * rather than through this invoker.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import helpers.AlarmViewHelper;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.ImageUtils;

import engine.app.analytics.AppAnalyticsKt;

import kotlin.jvm.functions.Function0;

/**
 * Image preview actions: 0 pops back, 1 shares the image, 2 confirms deletion, any other kind
 * cancels the delete dialog.
 */
public final class ImagePreviewActionInvoker implements Function0<kotlin.Unit> {

    public final int kind;
    public final ImagePreviewFragment fragment;

    public ImagePreviewActionInvoker(ImagePreviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Every branch returns Unit. The navigation args are
     * read when the action runs, not when the invoker is built.
     */
    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0:
                // Kind 0 pops the back stack without logging any event.
                AlarmViewHelper.findNavController(fragment).popBackStack();
                return kotlin.Unit.INSTANCE;
            case 1: {
                ImagePreviewFragment fragment = this.fragment;
                AppAnalyticsKt.logGAEvents(fragment, "IMG_PREVIEW_SHARE");
                ImagePreviewFragmentArgs args = fragment.navArgs.getValue();
                // The share call receives a one-element immutable list holding only this image's
                // path.
                ImageUtils.Companion.shareImages(fragment.getFragmentContext(), java.util.Collections.singletonList(args.imagePath));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                ImagePreviewFragment fragment = this.fragment;
                AppAnalyticsKt.logGAEvents(fragment, "DIALOG_DELETE_IMG_DELETE");
                ImagePreviewFragmentArgs args = fragment.navArgs.getValue();
                ImageUtils helper = new ImageUtils();
                FragmentResultCallback cb = new FragmentResultCallback(fragment, 2);
                helper.deleteDirectory(args.imagePath, cb);
                return kotlin.Unit.INSTANCE;
            }
            // Cancelling only logs the event; nothing else changes here.
            default: {
                ImagePreviewFragment fragment = this.fragment;
                AppAnalyticsKt.logGAEvents(fragment, "DIALOG_DELETE_IMG_CANCEL");
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
