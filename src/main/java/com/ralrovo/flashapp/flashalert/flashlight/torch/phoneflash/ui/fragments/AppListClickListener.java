/*
 * Handles two clicks of AppListFragment by reading its public search flag at click time. Kind 0
 * leaves an open search before it ever navigates, and any other kind clears the search
 * unconditionally.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments;

import android.view.View;

import helpers.AlarmViewHelper;

/** While search is active, back/clear collapses the filter; otherwise pops to prior screen. */
public final class AppListClickListener implements View.OnClickListener {

    public final int kind;

    public final AppListFragment fragment;

    public AppListClickListener(AppListFragment fragment, int kind) {
        this.kind = kind;

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AppListFragment fragment = this.fragment;
                // With a search open, a first press ends the search and a second press leaves the
                // screen.
                if (fragment.isSearchActive) {
                    fragment.clearSearch();
                } else {
                    AlarmViewHelper.findNavController(fragment).popBackStack();
                }
                return;
            }
            default:
                // Runs whether or not a search is active.
                this.fragment.clearSearch();
        }
    }
}
