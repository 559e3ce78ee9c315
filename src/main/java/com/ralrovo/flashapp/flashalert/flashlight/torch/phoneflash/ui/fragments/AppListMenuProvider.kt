/*
 * Builds the options menu of AppListFragment. It inflates the menu, then gives the search item a
 * click listener that opens the search bar and an expand listener that restores the full app list
 * when search collapses.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R

/**
 * Options menu of [AppListFragment] with its search item.
 */
class AppListMenuProvider(
    private val fragment: AppListFragment
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.applist_options_menu, menu)
        // The menu resource must contain app_search, because findItem returns null otherwise and
        // the listener calls below would throw.
        val searchItem = menu.findItem(R.id.app_search)
        searchItem.setOnMenuItemClickListener(AppListSearchMenuClickListener(fragment))
        searchItem.setOnActionExpandListener(AppListSearchCollapseListener(fragment))
    }

    /**
     * Returns false so that no selection is consumed here; the search item is handled by its own
     * listeners.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = false
}
