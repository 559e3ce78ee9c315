/*
 * Serves the click handlers of the image history screen, with `kind` choosing the body. Kind 0 is
 * shared by the share and delete buttons and tells them apart by view id; kind 1 hands back
 * navigation to the fragment; kind 2 drives the select and select-all toggle; any other kind
 * leaves the screen for home or pops the back stack. Selection state lives in the fragment's
 * adapter, and the selected count and paths are read from the fragment.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.ImageUtils
import engine.app.analytics.logGAEvents
import helpers.AlarmViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// `kind` selects the click handler body.
class ImagesHistoryClickListener(
    val fragment: ImagesHistoryFragment,
    val kind: Int,
) : View.OnClickListener {
    public override fun onClick(v: View) {
        when (kind) {
            0 -> {
            // A view that matches neither button id falls through with no effect.
            if (v.id == fragment.binding.shareButton.id) {
                if (fragment.selectedCount > 0) {
                    // Sharing runs first and selection is cleared afterwards, so the shared paths
                    // are read before the items are deselected.
                    ImageUtils.shareImages(
                        fragment.fragmentContext,
                        fragment.selectedImagePaths
                    )

                    fragment.imageHistoryAdapter.selectionMode = false
                    fragment.imageHistoryAdapter.selectAll(false)
                    fragment.binding.selectAllText.text =
                        fragment.getString(R.string.select)
                    fragment.binding.toolbar.setTitle(fragment.getString(R.string.images_txt))

                    fragment.binding.toolbar.setNavigationIcon(
                        R.drawable.ic_back_icon
                    )
                    // Hide the bottom bar
                    fragment.binding.selectionLayout.visibility =
                        View.GONE
                    // Redraws every row so each one reflects the cleared selection mode.
                    fragment.imageHistoryAdapter.notifyDataSetChanged()
                } else {
                    AlarmViewHelper.showToast(
                        fragment.fragmentContext,
                        fragment.getString(R.string.nothing_selected)
                    )
                }
            } else if (v.id == fragment.binding.deleteButton.id) {
                if (fragment.selectedCount > 0) {
                    logGAEvents(fragment, "HISTORY_DELETE")
                    // Deletion runs on the IO dispatcher in the fragment's lifecycle scope, so it
                    // is cancelled if that lifecycle ends; this branch does not itself leave
                    // selection mode.
                    fragment.lifecycleScope.launch(
                        Dispatchers.IO, block = deleteSelectedImages(
                            fragment
                        )
                    )
                } else {
                    AlarmViewHelper.showToast(
                        fragment.fragmentContext,
                        fragment.getString(R.string.nothing_selected)
                    )
                }
            }
        }
        1 -> {
            fragment.handleBackNavigation()
        }
        2 -> {
            if (!fragment.imageHistoryAdapter.selectionMode) {
                // Enter selection mode
                logGAEvents(fragment, "HISTORY_SELECT")
                fragment.imageHistoryAdapter.selectionMode = true
                fragment.binding.selectAllText.text =
                    fragment.getString(R.string.select_all)
                fragment.updateToolbar(fragment.getString(R.string.selected) + " : 0")
                fragment.imageHistoryAdapter.notifyDataSetChanged()
            } else {
                // In selection mode the tap clears everything if all items are already selected
                // and selects everything otherwise, so a partial selection becomes a full one.
                if (fragment.imageHistoryAdapter.isAllSelected()) {
                    logGAEvents(fragment, "HISTORY_DESELECT_ALL")
                    fragment.imageHistoryAdapter.selectAll(false)
                    fragment.binding.selectAllText.text =
                        fragment.getString(R.string.select_all)
                } else {
                    logGAEvents(fragment, "HISTORY_SELECT_ALL")
                    fragment.imageHistoryAdapter.selectAll(true)
                    fragment.binding.selectAllText.text =
                        fragment.getString(R.string.unselect_all)
                }
            }
        }
        else -> {
            val navController = AlarmViewHelper.findNavController(fragment)
            if (fragment.navArgs.value.isFromDrawer) {
                // If coming from drawer, navigate to Home
                val args = Bundle()
                args.putBoolean("isFromDrawer", true)
                // The flag is forwarded as true under the same key name it was read from.
                navController.navigate(R.id.homeFragment, args, null)
            } else {
                // Standard back navigation
                navController.popBackStack()
            }
        }
        }
        return
    }
}
