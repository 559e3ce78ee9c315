/*
 * Wraps the main screen: the root DrawerLayout, an ads holder, the curved bottom navigation, and
 * three nested bindings for the app bar, the drawer content and the loader. bind finds each child
 * by id, and for each nested part it hands that child to the matching binding's own bind.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.bottomNav.CurvedBottomNavigationView;

/** View binding of activity_main (the main screen: app bar, navigation host, bottom navigation, drawer). */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull private final DrawerLayout rootView;
    @NonNull public final DrawerLayout drawer;
    @NonNull public final AppBarMainBinding appBar;
    @NonNull public final LinearLayout adsHolder;
    @NonNull public final CurvedBottomNavigationView bottomNav;
    @NonNull public final DrawerContentBinding drawerContent;
    @NonNull public final LayoutLoaderBinding loader;

    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appBar,
            @NonNull LinearLayout adsHolder, @NonNull CurvedBottomNavigationView bottomNav,
            @NonNull DrawerContentBinding drawerContent, @NonNull LayoutLoaderBinding loader) {
        this.rootView = rootView;
        // drawer and the root are the same DrawerLayout.
        this.drawer = rootView;
        this.appBar = appBar;
        this.adsHolder = adsHolder;
        this.bottomNav = bottomNav;
        this.drawerContent = drawerContent;
        this.loader = loader;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but attach false gives the root correct layout params and
        // returns the root, not the parent; when attachToParent is true, the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The root must be a DrawerLayout or the cast throws. Each nested binding is built from
        // its child view, so the appBar, drawerContent and loader ids must be present in
        // activity_main.
        return new ActivityMainBinding((DrawerLayout) rootView,
                AppBarMainBinding.bind(rootView.findViewById(R.id.appBar)),
                rootView.findViewById(R.id.adsHolder), rootView.findViewById(R.id.bottomNav),
                DrawerContentBinding.bind(rootView.findViewById(R.id.drawerContent)),
                LayoutLoaderBinding.bind(rootView.findViewById(R.id.loader)));
    }
}
