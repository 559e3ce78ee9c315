/*
 * Holds the single navigation argument of the image preview screen and rebuilds it from a Bundle.
 * fromBundle sets the bundle's class loader, then reads "imagePath": an absent key yields an empty
 * path, while a present key holding null throws IllegalArgumentException.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class ImagePreviewFragmentArgs(
    @JvmField val imagePath: String,
) : NavArgs
{

    public companion object {
        /** Collects all arguments required for the associated [Fragment] into an instance. */
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ImagePreviewFragmentArgs {
            bundle.setClassLoader(ImagePreviewFragmentArgs::class.java.getClassLoader())
            val __imagePath : String
            if (bundle.containsKey("imagePath")) {
                __imagePath = bundle.getString("imagePath") ?:
                    throw IllegalArgumentException("Argument \"imagePath\" is marked as non-null but was passed a null value.")
            } else {
                __imagePath = ""
            }
            return ImagePreviewFragmentArgs(imagePath = __imagePath)
        }
    }
}
