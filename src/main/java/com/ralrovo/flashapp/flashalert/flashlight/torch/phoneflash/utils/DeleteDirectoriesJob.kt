package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Deletes each listed path and reports one combined result to the callback on the main thread.
 */
class DeleteDirectoriesJob(
    private val paths: List<String>?,
    private val imageUtils: ImageUtils,
    private val callback: (Any?) -> Any
) {

    suspend operator fun invoke() {
        // A single failed path marks the whole batch as failed, but the loop still tries every
        // remaining path.
        var allDeleted = true

        // A null list deletes nothing and reports true.
        for (path in paths ?: emptyList()) {
            val directory = File(path) // Get the File object for the directory
            val isDeleted = ImageUtils.deleteRecursively(directory) // Delete the directory recursively

            if (!isDeleted) {
                allDeleted = false // Mark that not all directories were deleted successfully
            }
        }
        // Switch to the main thread to update UI or trigger the callback on the main thread
        withContext(Dispatchers.Main) {
            DeleteDirectoriesReportJob(allDeleted, callback).invoke()
        }
    }
}
