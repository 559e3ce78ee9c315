/*
 * Lists the files in a history folder under the app's external pictures directory on an IO
 * coroutine and reports them to a callback as UiState values, sorted when any exist. Both fetch
 * methods start their own coroutine scope and return at once, so results arrive later on a
 * background thread. Loading the app list is handed to AppsListLoader along with this repository.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository

import android.content.Context
import android.os.Environment
import android.util.Log
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.ImagesData
import state.UiState
import comparators.AppsSortComparator
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ImageRepository(val context: Context, kind: Int) {

    /**
     * The lock is held only while the coroutine is launched, not while images load, so overlapping
     * calls can still run their loads at the same time.
     */
    @Synchronized
    fun fetchAllImages(callback: (Any?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Notify the caller before the images are read
            callback(UiState.Loading)

            // The caller gets two callbacks: Loading first, then one Success, even when no images
            // exist.
            val imagesFileList = async { loadImages() }.await()
            async {
                Log.d("ImageRepository", "Android 15 fetchAllImages 22: $imagesFileList")
                if (imagesFileList.isNotEmpty()) {
                    // Only non-empty lists are ordered, by AppsSortComparator with sort order 8,
                    // before being wrapped in Success.
                    val sortedList = imagesFileList.sortedWith(AppsSortComparator(sortOrder = 8))
                    callback(UiState.Success(sortedList))
                } else {
                    callback(UiState.Success(imagesFileList))
                }
            }.await()
        }
    }

    @Synchronized
    fun fetchAppsList(callback: (Any?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            AppsListLoader(this@ImageRepository).load(callback)
        }
    }

    private fun loadImages(): List<ImagesData> {
        val imageList = mutableListOf<ImagesData>()
        val directory = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "history")

        Log.d("ImageRepository", "Android 15 fetchAllImages 11: ${directory.listFiles()}")

        val directory2 = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "history")
        // A missing folder and a null from listFiles after an I/O failure both give an empty list
        // rather than an error.
        val images: List<File> = if (directory2.exists() && directory2.isDirectory) {
            directory2.listFiles()?.toList() ?: emptyList() // Ensure a non-nullable list
        } else {
            emptyList()
        }

        for (file in images) {
            if (file != null) {
                Log.d("ImageRepository", "Android 15 fetchAllImages 33: ${directory}")
                // Every entry found becomes an ImagesData with no check on file type, so
                // subdirectories would be listed too.
                val imageFile = ImagesData(
                    fileName = file.name,
                    filepath = file.path,
                    lastModifies = file.lastModified()
                )
                imageList.add(imageFile)
            }
        }

        return imageList
    }
}
