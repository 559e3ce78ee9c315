/*
 * Wraps the drawer's LinearLayout root. Its constructor looks up the toolbar, the premium card,
 * six option views and the banner container inside that root. bind is the only entry point and
 * just casts the root. There is no inflate, so the tree must already exist when bind is called.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R;

/** View binding of drawer_content (included in activity_main as drawerContent). */
public final class DrawerContentBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final MaterialCardView premiumCard;
    @NonNull public final View option1;
    @NonNull public final View option2;
    @NonNull public final View option3;
    @NonNull public final View option4;
    @NonNull public final View option5;
    @NonNull public final View option6;
    @NonNull public final LinearLayout bannerContainer;

    /**
     * The lookups happen here rather than in bind, and none is checked, so a missing id leaves its
     * field null.
     */
    private DrawerContentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById searches only this drawer subtree, so this finds the drawer's own toolbar,
        // not one with the same id in the app bar.
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.premiumCard = rootView.findViewById(R.id.premiumCard);
        this.option1 = rootView.findViewById(R.id.option1);
        this.option2 = rootView.findViewById(R.id.option2);
        this.option3 = rootView.findViewById(R.id.option3);
        this.option4 = rootView.findViewById(R.id.option4);
        this.option5 = rootView.findViewById(R.id.option5);
        this.option6 = rootView.findViewById(R.id.option6);
        this.bannerContainer = rootView.findViewById(R.id.bannerContainer);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerContentBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new DrawerContentBinding((LinearLayout) rootView);
    }
}
