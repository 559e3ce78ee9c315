/*
 * Turns the ads_page_item layout into a typed wrapper around one text view. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up the text view, throws if it is absent,
 * and only then builds the binding, so an instance made this way always has content set.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for ads_page_item.xml: a section header row of the app list. */
public final class AdsPageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by the id adsPageTitle, not by an id matching the field name.
     */
    @NonNull
    public final AppCompatTextView content;

    /** variant is the layout number the hand-built callers pass; it is not read. */
    public AdsPageItemBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatTextView content,
                              int variant) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdsPageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdsPageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the parent supply layout params. It
        // also returns the inflated root itself rather than parent, which bind needs for its
        // lookup and cast.
        View root = inflater.inflate(R.layout.ads_page_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it directly. The one-argument overload passes null only together with false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdsPageItemBinding bind(@NonNull View rootView) {
        AppCompatTextView content = rootView.findViewById(R.id.adsPageTitle);
        if (content == null) {
            throw new NullPointerException("Missing required view in ads_page_item");
        }
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. The 0
        // fills the unread variant argument.
        return new AdsPageItemBinding((ConstraintLayout) rootView, content, 0);
    }
}
