/*
 * Handles the two outcomes of a rewarded prompt for one app row of AppListFragment, finding the
 * row by its package name.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import androidx.lifecycle.lifecycleScope
import engine.app.RewardedUtils
import kotlinx.coroutines.launch

/**
 * Rewarded-prompt callback for one app entry of [AppListFragment].
 */
class AppListRewardCallback(
    private val fragment: AppListFragment,
    private val rewarded: Boolean,
    private val packageName: String
) : RewardedUtils.RewardedContinueCallback {

    override fun onCrossAccess() {
        val adapter = fragment.appsListAdapter
        // If the app is no longer in the adapter's current list, the index is -1 and nothing is
        // redrawn.
        val index = adapter.currentList.indexOfFirst { it.packageName == packageName }
        if (index != -1) {
            // Redraws only that row, passing false as the change payload.
            adapter.notifyItemChanged(index, false)
        }
    }

    override fun onFeatureAccess() {
        // Runs in the fragment's lifecycleScope, so the work is cancelled if the fragment's
        // lifecycle is destroyed first.
        fragment.lifecycleScope.launch {
            grantFeatureAccess(fragment, rewarded, packageName)
        }
    }
}
