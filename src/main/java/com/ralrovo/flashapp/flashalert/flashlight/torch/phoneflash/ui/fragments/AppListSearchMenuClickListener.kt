/*
 * Opens the app search when the menu item is clicked by flagging search as active, showing the
 * search container with its view expanded and focused, and hiding the toolbar.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.view.MenuItem
import extensions.hide
import extensions.show

/**
 * Shows the search bar of [AppListFragment] in place of its toolbar.
 */
class AppListSearchMenuClickListener(
    private val fragment: AppListFragment
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.isSearchActive = true
        val binding = fragment.binding
        binding.clSearch.show()
        binding.searchView.setIconified(false)
        binding.searchView.requestFocus()
        binding.toolbar.hide()
        // Returning true consumes the click.
        return true
    }
}
