/*
 * Saves the image at path to the device gallery for the preview fragment, shows a success or
 * failure toast, then hides the fragment's loader. run is a suspend function, so it must be called
 * from a coroutine.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.ImageUtils
import extensions.showToastMessage

class ImagePreviewFragmentSaveToPhone(private val fragment: ImagePreviewFragment ,private val path: String) {
    suspend fun run(){
        // When the fragment is detached, context is null and nothing runs, so no toast is shown
        // and hideLoader is not called.
        fragment.context?.let {
            val imageUtils = ImageUtils()
            val result = imageUtils.saveImageToGallery(
                it,
                path
            )
            if (result) {
                fragment.fragmentContext.showToastMessage(fragment.getString(R.string.image_saved))
            } else {
                fragment.fragmentContext.showToastMessage(fragment.getString(R.string.unable_to_save_image))
            }
            // The loader is hidden after both the success and the failure toast.
            fragment.hideLoader()
        }
    }
}
