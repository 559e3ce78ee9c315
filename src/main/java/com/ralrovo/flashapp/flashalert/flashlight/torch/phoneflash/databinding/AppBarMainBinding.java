/*
 * Wraps an app bar tree that already exists. bind takes the AppBarLayout root and looks up the
 * toolbar, the title text and the Lottie animation view inside it. There is no inflate method, so
 * the tree must be built elsewhere before bind is called.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** View binding of app_bar_main (included in activity_main as appBar). */
public final class AppBarMainBinding implements ViewBinding {
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final TextView titleView;
    @NonNull public final LottieAnimationView lottieView;

    private AppBarMainBinding(@NonNull AppBarLayout appBarLayout, @NonNull MaterialToolbar toolbar,
            @NonNull TextView titleView, @NonNull LottieAnimationView lottieView) {
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.lottieView = lottieView;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return appBarLayout;
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View rootView) {
        // The three lookups go straight into the constructor with no null check, so a missing id
        // leaves that field null. findViewById searches only this subtree, so the toolbar id
        // resolves to the app bar's own toolbar. The cast throws ClassCastException if the root is
        // not an AppBarLayout.
        return new AppBarMainBinding((AppBarLayout) rootView, rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.titleView), rootView.findViewById(R.id.lottieView));
    }
}
