/*
 * Binds one cell of the image grid. inflate builds the image_item layout, and bind looks up its
 * image view and check box, then casts the root to ConstraintLayout. The private constructor
 * stores that root twice: as the private rootView behind getRoot and as the public rootLayout.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for image_item.xml: a cell of the capture history grid. */
public final class ImageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView. It is assigned from the constructor's root argument rather than
     * found by id, so it can never be absent.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final CheckBox checkBox;

    private ImageItemBinding(@NonNull ConstraintLayout rootView,
                             @NonNull AppCompatImageView imageView,
                             @NonNull CheckBox checkBox) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.checkBox = checkBox;
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        AppCompatImageView imageView = rootView.findViewById(R.id.imageView);
        CheckBox checkBox = rootView.findViewById(R.id.checkBox);
        // Only the image and the check box are looked up, so these two are the only ids whose
        // absence fails the bind.
        if (imageView == null || checkBox == null) {
            throw new NullPointerException("Missing required view in image_item");
        }
        return new ImageItemBinding((ConstraintLayout) rootView, imageView, checkBox);
    }
}
