package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums

/**
 * Row kinds of the app list: an app, a section header, an ad.
 */
enum class AppListViewType {
    VIEW_TYPE_ITEM, VIEW_TYPE_HEADER, VIEW_TYPE_ADS
}
