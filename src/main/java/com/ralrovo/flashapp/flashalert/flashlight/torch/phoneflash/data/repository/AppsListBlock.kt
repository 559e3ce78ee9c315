package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.AppsData
import state.UiState

internal class AppsListBlock(
    private val block: (UiState) -> Unit,
    private val list: ArrayList<AppsData>
) {

    fun run() {
        // Delivers the finished list, the same way as the empty case.
        this.block(UiState.Success(this.list))
    }
}
