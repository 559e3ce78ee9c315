package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.view.MenuItem

/**
 * Restores the full app list of [AppListFragment] when the search item collapses.
 */
class AppListSearchCollapseListener(
    private val fragment: AppListFragment
) : MenuItem.OnActionExpandListener {

    /**
     * Returning true lets the item expand.
     */
    override fun onMenuItemActionExpand(item: MenuItem) = true

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        // Puts back the unfiltered list so that closing search drops any filter applied while
        // typing.
        fragment.appsListAdapter.submitList(fragment.allApps)
        return true
    }
}
