/*
 * Reads the isFromDrawer navigation argument out of a Bundle into a value object.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class
ImagesHistoryFragmentArgs(
    val isFromDrawer: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImagesHistoryFragmentArgs {
            bundle.classLoader = ImagesHistoryFragmentArgs::class.java.classLoader
            val __isFromDrawer: Boolean
            // A missing "isFromDrawer" key yields false rather than an error; the class loader is
            // set on the Bundle before this read.
            if (bundle.containsKey("isFromDrawer")) {
                __isFromDrawer = bundle.getBoolean("isFromDrawer")
            } else {
                __isFromDrawer = false
            }
            return ImagesHistoryFragmentArgs(__isFromDrawer)
        }
    }
}
