package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository

import state.UiState

internal class EmptyAppsListBlock(private val block: (UiState) -> Unit) {

    fun run() {
        // The same Success as AppsListBlock, only with no rows.
        this.block(UiState.Success(ArrayList<Any>()))
    }
}
