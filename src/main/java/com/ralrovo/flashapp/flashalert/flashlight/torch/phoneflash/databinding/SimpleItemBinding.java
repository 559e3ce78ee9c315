/*
 * Binds the simple_item row. inflate builds the layout, and bind looks up a single LinearLayout
 * with id content inside a FrameLayout root. The private constructor keeps both views, and getRoot
 * returns the frame.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for simple_item.xml: a list row that holds a banner ad. */
public final class SimpleItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout content;

    private SimpleItemBinding(@NonNull FrameLayout rootView,
                              @NonNull LinearLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.simple_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleItemBinding bind(@NonNull View rootView) {
        // content is the only required id, and its absence throws NullPointerException naming the
        // layout. A root that is not a FrameLayout fails at the cast below instead.
        LinearLayout content = rootView.findViewById(R.id.content);
        if (content == null) {
            throw new NullPointerException("Missing required view in simple_item");
        }
        return new SimpleItemBinding((FrameLayout) rootView, content);
    }
}
