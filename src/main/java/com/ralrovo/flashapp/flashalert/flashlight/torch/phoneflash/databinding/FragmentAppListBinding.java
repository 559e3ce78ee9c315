/*
 * Inflates fragment_app_list and wraps its root LinearLayout and seven descendant views in one
 * object, so callers reach each view through a final field instead of repeated lookups. Both
 * inflate overloads lead into bind. bind looks up every id under the root and fails with a
 * NullPointerException if any is absent; only then does it call the private constructor. The
 * fields never change after construction, so a binding stays tied to the view tree it was built
 * from, and inflating again yields a new, separate binding.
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** Hand-written view binding for fragment_app_list.xml. */
public final class FragmentAppListBinding implements ViewBinding {
    /**
     * Kept private and typed as the layout's root class; getRoot is its only accessor.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView searchButton;

    @NonNull
    public final LinearLayout clSearch;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyView;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private FragmentAppListBinding(@NonNull LinearLayout rootView,
                                   @NonNull Toolbar toolbar,
                                   @NonNull LinearLayout contentLayout,
                                   @NonNull ImageView searchButton,
                                   @NonNull LinearLayout clSearch,
                                   @NonNull SearchView searchView,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.searchButton = searchButton;
        this.clSearch = clSearch;
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to generate layout params for the root,
        // and the root is left unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is kept false because with true inflate would return parent instead of the
        // new root, and bind would then look up and cast the wrong view. The parent is passed only
        // so matching layout params can be built. Attaching is done by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_app_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppListBinding bind(@NonNull View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        LinearLayout contentLayout = rootView.findViewById(R.id.contentLayout);
        ImageView searchButton = rootView.findViewById(R.id.searchButton);
        LinearLayout clSearch = rootView.findViewById(R.id.clSearch);
        SearchView searchView = rootView.findViewById(R.id.searchView);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        TextView emptyView = rootView.findViewById(R.id.emptyView);
        // All seven lookups run before this single check, so the message names the layout but not
        // which id was absent.
        if (toolbar == null || contentLayout == null || searchButton == null || clSearch == null ||
                searchView == null || recyclerView == null || emptyView == null) {
            throw new NullPointerException("Missing required view in fragment_app_list");
        }
        return new FragmentAppListBinding((LinearLayout) rootView,
                toolbar, contentLayout, searchButton, clSearch, searchView, recyclerView, emptyView);
    }
}
