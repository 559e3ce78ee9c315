/*
 * Handles a tap on an app row in AppListFragment. When a row has a package name, the handler does
 * one of two things: it shows a rewarded prompt whose callback carries the lock flag and package,
 * or it launches the fragment's adapter setup coroutine directly. After either branch it
 * republishes the fragment's app list. Null data or a null package name does nothing and returns
 * Unit.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.AppsData
import engine.app.RewardedUtils
import kotlinx.coroutines.launch

class AppItemClickHandler(
    val fragment: AppListFragment
) : (Any?, Any?, Any?) -> Any {

    override fun invoke(
        data: Any?,
        isLocked: Any?,
        showReward: Any?,
    ): Any = (data as AppsData?)?.packageName?.let { packageName ->
        val c = fragment
        val shouldShowReward = showReward as Boolean
        val isAppLocked = isLocked as Boolean
        if (shouldShowReward) {
            RewardedUtils(c.fragmentActivity).showRewardedAndContinuePrompt(
                "REWARDED_FEATURE_1",
                c.getString(R.string.string_value3),
                R.drawable.ic_ads_on_off,
                "applist_anim",
                c.checkIfLocked("REWARDED_FEATURE_1"),
                AppListRewardCallback(
                    c,
                    isAppLocked,
                    packageName,
                )
            )
        } else {
            c.lifecycleScope.launch(
                block = c.setUpAdapterCoroutine(isAppLocked, packageName)
            )
        }
        // This runs on both branches and submits allApps as it stands at this moment, without
        // waiting for the reward callback; a null or empty list shows the empty view.
        c.appsListAdapter.submitList(c.allApps)
        c.binding.emptyView.visibility =
            if (c.allApps.isNullOrEmpty()) View.VISIBLE else View.GONE
        Unit
    } ?: Unit
}
