/*
 * Rebuilds the camera screen's one navigation argument from a Bundle; a Bundle without the
 * "isFromDrawer" key yields false instead of failing.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class CustomCameraFragmentArgs(
    val isFromDrawer: Boolean
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomCameraFragmentArgs {
            // Points the Bundle at this class's loader before any value is read.
            bundle.classLoader = CustomCameraFragmentArgs::class.java.classLoader

            return CustomCameraFragmentArgs(
                isFromDrawer = if (bundle.containsKey("isFromDrawer")) {
                    bundle.getBoolean("isFromDrawer")
                } else {
                    false
                }
            )
        }
    }
}
