/*
 * Passes a Boolean result to one of three fragments, chosen by the mode fixed at construction.
 * Mode 1 and every other mode cast the fragment to CustomCameraFragment or ImagePreviewFragment,
 * so the instance passed must match the mode or the cast throws.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import androidx.navigation.fragment.findNavController
import extensions.showToastMessage

/**
 * Boolean result handler: [mode] 0 is for [BaseFragment], 1 for [CustomCameraFragment]
 * and any other value for the delete result of [ImagePreviewFragment].
 */
class FragmentResultCallback(
    private val fragment: BaseFragment<*>,
    private val mode: Int
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        when (mode) {
            0 -> {
                fragment.openNotificationAccessSettings(result)
            }
            1 -> {
                // The camera starts only on a true result; false does nothing.
                if (result) {
                    (fragment as CustomCameraFragment).startCamera()
                }
            }
            else -> {
                val imagePreview = fragment as ImagePreviewFragment
                if (result) {
                    imagePreview.fragmentContext.showToastMessage(imagePreview.getString(R.string.msg_deleted_success))
                    val navController = imagePreview.findNavController()
                    // The deleted image's path is written into the previous back stack entry's
                    // SavedStateHandle under deletedPath before popping, so the screen returned to
                    // can read it. With no previous entry the write is skipped, but the pop still
                    // runs.
                    navController.previousBackStackEntry?.savedStateHandle
                        ?.set("deletedPath", imagePreview.navArgs.value.imagePath)
                    navController.popBackStack()
                } else {
                    imagePreview.fragmentContext.showToastMessage(imagePreview.getString(R.string.msg_error))
                }
            }
        }
    }
}
