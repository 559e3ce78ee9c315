/*
 * Handles granted feature access for ImagePreviewFragment. It logs the download event, reads the
 * image path from the navigation args, shows the loader, and starts a coroutine in the fragment's
 * lifecycle scope that runs the save-to-phone task. The cross-access path does nothing.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import engine.app.RewardedUtils;
import engine.app.analytics.AppAnalyticsKt;

/**
 * Rewarded continue callback for image download: shows the loader and saves the image in the
 * fragment's lifecycle scope.
 */
public final class ImageDownloadRewardCallback implements RewardedUtils.RewardedContinueCallback {

    public final ImagePreviewFragment fragment;

    public ImageDownloadRewardCallback(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFeatureAccess() {
        ImagePreviewFragment fragment = this.fragment;
        AppAnalyticsKt.logGAEvents(fragment, "IMG_PREVIEW_DOWNLOAD");
        // Resolved before launch, so the coroutine captures a path that is already read on the
        // calling thread.
        ImagePreviewFragmentArgs args = (ImagePreviewFragmentArgs) fragment.navArgs.getValue();
        fragment.showLoader();
        // Launched in the lifecycle scope, so the save is cancelled if the fragment's lifecycle is
        // destroyed before it finishes.
        kotlinx.coroutines.BuildersKt.launch(
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> new ImagePreviewFragmentSaveToPhone(fragment, args.imagePath).run(continuation)
        );
    }

    @Override
    public final void onCrossAccess() {
        // no-op
    }
}
