package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import androidx.appcompat.view.menu.d_2

class ImageHistorySpanSizeLookup(val fragment: ImagesHistoryFragment) : d_2() {
    // Items of view type 30 take three columns, all others one.
    override fun i(position: Int): Int {
        // Span depends only on the adapter's view type at this position.
        val viewType = fragment.imageHistoryAdapter.getItemViewType(position)
        return if (viewType == 30) 3 else 1
    }
}
