/*
 * Binds fragment_image_preview, a LinearLayout root holding an ImageView and two TextViews, into
 * an object with one final field per view. inflate creates the tree and forwards its root to bind,
 * which looks up the three ids and throws NullPointerException if any of them is absent.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for fragment_image_preview.xml. */
public final class FragmentImagePreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the view is bound; no image is loaded into it here.
     */
    @NonNull
    public final ImageView ivCapturedImage;

    /**
     * Both action fields are typed as TextView, so a Button in the layout also matches.
     */
    @NonNull
    public final TextView btnDownload;

    @NonNull
    public final TextView btnDelete;

    private FragmentImagePreviewBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView ivCapturedImage,
                                        @NonNull TextView btnDownload,
                                        @NonNull TextView btnDelete) {
        this.rootView = rootView;
        this.ivCapturedImage = ivCapturedImage;
        this.btnDownload = btnDownload;
        this.btnDelete = btnDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the LinearLayout root itself, which bind then
        // casts.
        View root = inflater.inflate(R.layout.fragment_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImagePreviewBinding bind(@NonNull View rootView) {
        ImageView ivCapturedImage = rootView.findViewById(R.id.ivCapturedImage);
        TextView btnDownload = rootView.findViewById(R.id.btnDownload);
        TextView btnDelete = rootView.findViewById(R.id.btnDelete);
        // Any one absent id aborts the bind before a binding is created.
        if (ivCapturedImage == null || btnDownload == null || btnDelete == null) {
            throw new NullPointerException("Missing required view in fragment_image_preview");
        }
        // Throws ClassCastException if rootView is not a LinearLayout.
        return new FragmentImagePreviewBinding((LinearLayout) rootView,
                ivCapturedImage, btnDownload, btnDelete);
    }
}
