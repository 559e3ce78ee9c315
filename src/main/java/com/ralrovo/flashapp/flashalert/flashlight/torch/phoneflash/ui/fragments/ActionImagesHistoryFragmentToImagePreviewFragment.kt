/*
 * Carries one image path for the navigation action from the images history screen to the image
 * preview screen, packing it into a fresh Bundle each time arguments is read.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R

data class
ActionImagesHistoryFragmentToImagePreviewFragment(
    val imagePath: String
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("imagePath", imagePath)
            return result
        }

    override val actionId: Int
        get() = R.id.action_imagesHistoryFragment_to_imagePreviewFragment

}
