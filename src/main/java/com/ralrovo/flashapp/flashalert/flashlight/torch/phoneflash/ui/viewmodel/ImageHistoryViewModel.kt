package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository.ImageRepository
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.ImagesData
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.ImageUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import state.UiState

/** The captured images of the history folder, newest first, for the camera and history screens. */
class ImageHistoryViewModel(val repository: ImageRepository) : ViewModel() {

    val images = MutableStateFlow<UiState>(UiState.Loading)

    /** The loaded list; nothing is emitted while loading. */
    val imageList: Flow<List<ImagesData>> =
        images.filterIsInstance<UiState.Success>().map { it.data as List<ImagesData> }

    fun refreshImagesList(context: Context) {
        repository.fetchAllImages { images.value = it as UiState }
    }

    /** Deletes the files, then drops them from the list. */
    fun deleteImages(paths: List<String>) {
        ImageUtils().deleteDirectories(paths) { removeImages(paths) }
    }

    fun removeImage(path: String) = removeImages(listOf(path))

    private fun removeImages(paths: List<String>) {
        val state = images.value
        if (state is UiState.Success) {
            images.value = UiState.Success((state.data as List<ImagesData>).filterNot { paths.contains(it.filepath) })
        }
    }
}
