/*
 * Mutable record for one image file: name, path, last-modified time, selection flag and view type,
 * which defaults to an item row.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.EnumViewType

data class ImagesData(var fileName: String,
                 var filepath: String,
                 var lastModifies: Long,
                 var isSelected: Boolean = false,
                 var viewType: EnumViewType = EnumViewType.VIEW_TYPE_ITEM)
