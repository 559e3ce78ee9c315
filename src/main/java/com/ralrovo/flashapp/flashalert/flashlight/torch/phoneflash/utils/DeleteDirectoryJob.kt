package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DeleteDirectoryJob(
    private val path: String,
    private val imageUtils: ImageUtils,
    private val callback: (Boolean) -> Unit
) {

    suspend operator fun invoke(){
        val directory = File(path) // Get the File object for the directory
        val isDeleted: Boolean = if (directory.isDirectory) {
            // If it's a directory, recursively delete its contents
            val list = directory.listFiles()
            // The results of the child deletions are ignored. The outcome rests only on the final
            // delete, which returns false while the directory is not empty.
            list?.forEach { child ->
                imageUtils.deleteDirectory(child.absolutePath) {

                }
            }
            directory.delete() // Then delete the directory itself
        } else {
            directory.delete() // Delete the file if it's not a directory
        }

        // Switch to the main thread to update UI or callback for completion
        withContext(Dispatchers.Main) {
            DeleteDirectoryReportJob(isDeleted, callback).invoke()
        }
    }
}
