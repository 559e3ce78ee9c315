/*
 * Reacts to image deletions in ImagesHistoryFragment. Kind 0 takes one deleted path. Any other
 * kind takes a Boolean deletion result and, on success, leaves selection mode, restores the
 * toolbar and removes every selected path. Both kinds rebuild the list only when the view model's
 * images state is UiState.Success, and they publish a new copy instead of mutating the held list.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.view.View
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.ImagesData
import extensions.showToastMessage
import state.UiState

class ImagesHistoryCallback(
    val fragment: ImagesHistoryFragment,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(
        value: Any?,
    ): Any = when (kind) {
        0 -> {
            val path = value as String
            val images = fragment.viewModel.images
            val state = images.value
            if (state is UiState.Success) {
                (state.data as Collection<ImagesData>?)?.toMutableList()?.apply {
                    // removeIf drops every entry with that path, so a list of paths a, b, c given
                    // b becomes a, c; a state other than Success is left as it is.
                    removeIf { it.filepath == path }
                    images.value = UiState.Success(this)
                }
            }
            Unit
        }

        else -> {
            val isImagesDeleted = value as Boolean

            if (isImagesDeleted) {

                fragment.imageHistoryAdapter.apply {
                    selectionMode = false
                    selectAll(false)
                }

                // Resets the select-all label, toolbar title and back icon, then hides the
                // selection bar.
                fragment.binding.selectAllText.text = fragment.getString(R.string.string_value48)
                fragment.binding.toolbar.title = fragment.getString(R.string.string_value28)
                fragment.binding.toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                fragment.binding.selectionLayout.visibility = View.GONE

                // The whole adapter is redrawn so that no row keeps a selected look after
                // selection mode ends.
                fragment.imageHistoryAdapter.notifyDataSetChanged()

                val viewModel = fragment.viewModel
                val paths = fragment.selectedImagePaths
                val images = viewModel.images
                val state = images.value

                if (state is UiState.Success) {
                    (state.data as Collection<ImagesData>?)?.toMutableList()?.apply {
                        // Drops every image whose path is among the selected paths.
                        removeIf { it.filepath in paths }
                        images.value = UiState.Success(this)
                    }
                }
                fragment.fragmentContext.showToastMessage(fragment.getString(R.string.image_deleted))
            } else {
                // On false, the list and the selection are left untouched and only a failure toast
                // is shown.
                fragment.fragmentContext.showToastMessage(fragment.getString(R.string.failed_to_load_image))
            }
            Unit
        }
    }
}
