/*
 * Collects the views of the fragment_images_history layout into one object for the image history
 * screen. The static inflate methods build the view tree from the layout and pass its root to
 * bind. bind finds ten child views by id, checks every one, and casts the root to ConstraintLayout
 * before calling the private constructor. Because the constructor is private, inflate and bind are
 * the only ways to get an instance, so each public field is non-null once one exists. getRoot
 * returns the same root view that bind received.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for fragment_images_history.xml. */
public final class FragmentImagesHistoryBinding implements ViewBinding {
    /**
     * The layout's top-level view, kept private and reached through getRoot. bind casts whatever
     * root it is given to ConstraintLayout, so a layout with another root type fails with
     * ClassCastException before an instance exists.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView selectAllText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final LinearLayout selectionLayout;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final ImageView deleteIconButton;

    @NonNull
    public final TextView deleteButton;

    private FragmentImagesHistoryBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull Toolbar toolbar,
                                         @NonNull TextView selectAllText,
                                         @NonNull RecyclerView recyclerView,
                                         @NonNull ProgressBar progressBar,
                                         @NonNull TextView emptyText,
                                         @NonNull FloatingActionButton fab,
                                         @NonNull LinearLayout selectionLayout,
                                         @NonNull ImageView shareButton,
                                         @NonNull ImageView deleteIconButton,
                                         @NonNull TextView deleteButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.selectAllText = selectAllText;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        this.fab = fab;
        this.selectionLayout = selectionLayout;
        this.shareButton = shareButton;
        this.deleteIconButton = deleteIconButton;
        this.deleteButton = deleteButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImagesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's own layout_ attributes on its root are not turned into
        // layout params, because no container exists to build them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImagesHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root instead of the
        // parent. A non-null parent still supplies the layout params, and attaching is done
        // separately below so bind receives the right view.
        View root = inflater.inflate(R.layout.fragment_images_history, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since parent is dereferenced here; with
            // null it throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImagesHistoryBinding bind(@NonNull View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        TextView selectAllText = rootView.findViewById(R.id.selectAllText);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
        TextView emptyText = rootView.findViewById(R.id.emptyText);
        FloatingActionButton fab = rootView.findViewById(R.id.fab);
        LinearLayout selectionLayout = rootView.findViewById(R.id.selectionLayout);
        ImageView shareButton = rootView.findViewById(R.id.shareButton);
        ImageView deleteIconButton = rootView.findViewById(R.id.deleteIconButton);
        TextView deleteButton = rootView.findViewById(R.id.deleteButton);
        // All ten views are required. findViewById searches the whole tree under rootView, and a
        // single absent id fails the bind with a message naming the layout rather than returning a
        // partly filled binding.
        if (toolbar == null || selectAllText == null || recyclerView == null || progressBar == null ||
                emptyText == null || fab == null || selectionLayout == null || shareButton == null ||
                deleteIconButton == null || deleteButton == null) {
            throw new NullPointerException("Missing required view in fragment_images_history");
        }
        // The root is cast only after the lookups succeed, so a tree whose child ids are all
        // present but whose root is another type fails here with ClassCastException.
        return new FragmentImagesHistoryBinding((ConstraintLayout) rootView,
                toolbar, selectAllText, recyclerView, progressBar, emptyText, fab, selectionLayout, shareButton, deleteIconButton, deleteButton);
    }
}
