package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository.ImageRepository
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.ImagesData
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.ImageHistoryViewModel
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.ImageUtils
import kotlinx.coroutines.CoroutineScope

// `kind` selects the supplied value: the view model, the selected image paths,
// or deleting the selected images (Unit).
class ImagesHistorySource(
    val fragment: ImagesHistoryFragment,
    val kind: Int,
) : Function0<Any?> {
    /**
     * kind 0 builds a new view model on every call. kind 1 returns the selected paths. Any other
     * kind deletes the selected images and returns Unit.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> return ImageHistoryViewModel(ImageRepository(fragment.fragmentContext, 1))
            1 -> {
                // Paths keep adapter order. If nothing is selected, the list is empty.
                val list = fragment.imageHistoryAdapter.currentList as List<ImagesData>
                val selectedList = ArrayList<ImagesData>()
                for (item in list) {
                    if (item.isSelected) {
                        selectedList.add(item)
                    }
                }
                val paths = ArrayList<String>()
                for (item in selectedList) {
                    paths.add(item.filepath)
                }
                return paths
            }
            else -> {
                // Completion is reported to ImagesHistoryCallback with kind 1.
                ImageUtils().deleteDirectories(
                    fragment.selectedImagePaths,
                    ImagesHistoryCallback(fragment, 1)
                )
                return Unit
            }
        }
    }
}

/** The delete of the selected images, as a coroutine body (ImagesHistorySource kind 2). */
fun deleteSelectedImages(fragment: ImagesHistoryFragment): suspend CoroutineScope.() -> Unit =
    { ImagesHistorySource(fragment, 2)() }
