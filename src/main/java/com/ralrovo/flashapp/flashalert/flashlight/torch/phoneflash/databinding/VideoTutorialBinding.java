/*
 * Holds the views of the video tutorial page: a ConstraintLayout root with a text view, an image
 * view and a VideoView, all handed in through the public constructor. No inflate or bind exists
 * here, so the caller finds each view, and getRoot returns the root as given.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The video tutorial page, as the page looks it up. */
public final class VideoTutorialBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView textView;
    @NonNull public final AppCompatImageView imageView;
    @NonNull public final VideoView videoView;

    public VideoTutorialBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView textView,
            @NonNull AppCompatImageView imageView, @NonNull VideoView videoView) {
        this.root = root;
        this.textView = textView;
        this.imageView = imageView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
