/*
 * One animation listener class serves three kinds of target, held as an untyped Object, so the
 * kind must match the target's real type or the cast throws ClassCastException. Kind 0 keeps
 * CompassFragment's isAnimating flag true between start and end. Kind 1 removes a view from layout
 * as its animation begins, and other kinds make the curved bottom navigation visible at start.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import android.view.View;
import android.view.animation.Animation;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.bottomNav.CurvedBottomNavigationView;

/**
 * Kind 0 tracks the compass animation state, kind 1 hides a view when its animation starts, other
 * kinds show the bottom navigation when their animation starts.
 */
public final class FragmentAnimationListener implements Animation.AnimationListener {

    public final int kind;

    public final Object target;

    public FragmentAnimationListener(Object target, int kind) {
        this.kind = kind;

        this.target = target;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Only kind 0 reacts to the end; for the other kinds the visibility change was already
        // made at start.
        switch (kind) {
            case 0:
                ((CompassFragment) target).isAnimating = false;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (kind) {
            case 0:
                ((CompassFragment) this.target).isAnimating = true;
                return;
            case 1:
                ((View) this.target).setVisibility(View.GONE);
                return;
            default:
                ((CurvedBottomNavigationView) this.target).setVisibility(View.VISIBLE);
                return;
        }
    }
}
