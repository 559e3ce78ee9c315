package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.data.repository

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.AppsData
import result.ResultHolder

internal class AppsListBlock(
    private val block: (ResultHolder) -> Unit,
    private val list: ArrayList<AppsData>
) {

    fun run() {
        // Delivers the finished list with status 2, the same as the empty case.
        this.block(ResultHolder(this.list, 2))
    }
}
