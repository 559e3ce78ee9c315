/*
 * Holds typed references to the views of fragment_custom_camera: a CameraX PreviewView and five
 * ImageViews under a ConstraintLayout root. inflate creates the tree and passes its root to bind.
 * bind looks up the six ids, throws NullPointerException if any is absent, and builds the binding
 * through the private constructor. The binding only gathers views; it does not start a camera or
 * set any listeners.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for fragment_custom_camera.xml. */
public final class FragmentCustomCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Comes from androidx.camera.view, so that library must be on the classpath and the layout
     * must declare a PreviewView under this id.
     */
    @NonNull
    public final PreviewView previewView;

    /**
     * All five controls are plain ImageViews, and nothing in this class attaches click handling to
     * them.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView flashButton;

    @NonNull
    public final ImageView galleryPreview;

    @NonNull
    public final ImageView captureButton;

    @NonNull
    public final ImageView switchCameraButton;

    private FragmentCustomCameraBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull PreviewView previewView,
                                        @NonNull ImageView backButton,
                                        @NonNull ImageView flashButton,
                                        @NonNull ImageView galleryPreview,
                                        @NonNull ImageView captureButton,
                                        @NonNull ImageView switchCameraButton) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.backButton = backButton;
        this.flashButton = flashButton;
        this.galleryPreview = galleryPreview;
        this.captureButton = captureButton;
        this.switchCameraButton = switchCameraButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the return value the new root rather than parent, which bind
        // relies on for its cast.
        View root = inflater.inflate(R.layout.fragment_custom_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomCameraBinding bind(@NonNull View rootView) {
        PreviewView previewView = rootView.findViewById(R.id.previewView);
        ImageView backButton = rootView.findViewById(R.id.backButton);
        ImageView flashButton = rootView.findViewById(R.id.flashButton);
        ImageView galleryPreview = rootView.findViewById(R.id.galleryPreview);
        ImageView captureButton = rootView.findViewById(R.id.captureButton);
        ImageView switchCameraButton = rootView.findViewById(R.id.switchCameraButton);
        // Checked only after all six lookups, so the error does not say which id was absent.
        if (previewView == null || backButton == null || flashButton == null ||
                galleryPreview == null || captureButton == null || switchCameraButton == null) {
            throw new NullPointerException("Missing required view in fragment_custom_camera");
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new FragmentCustomCameraBinding((ConstraintLayout) rootView,
                previewView, backButton, flashButton, galleryPreview, captureButton, switchCameraButton);
    }
}
