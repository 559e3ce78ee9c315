package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import androidx.recyclerview.widget.GridLayoutManager

class ImageHistorySpanSizeLookup(val fragment: ImagesHistoryFragment) : GridLayoutManager.SpanSizeLookup() {
    // Items of view type 30 take three columns, all others one.
    override fun getSpanSize(position: Int): Int {
        // Span depends only on the adapter's view type at this position.
        val viewType = fragment.imageHistoryAdapter.getItemViewType(position)
        return if (viewType == 30) 3 else 1
    }
}
