/*
 * Immutable entry for one listed app: package, label, icon, selection flag and list view type.
 * Every field is nullable.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model

import android.graphics.drawable.Drawable
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.AppListViewType

data class AppsData(
    val packageName:String?,
    val appName:String?,
    val appIcon:Drawable?,
    val isSelected:Boolean? = false,
    val viewType : AppListViewType?= AppListViewType.VIEW_TYPE_ITEM
)
