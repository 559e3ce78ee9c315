package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository

import result.ResultHolder

internal class EmptyAppsListBlock(private val block: (ResultHolder) -> Unit) {

    fun run() {
        // Uses the same status 2 as AppsListBlock, only with no rows.
        this.block(ResultHolder(ArrayList(), 2))
    }
}
