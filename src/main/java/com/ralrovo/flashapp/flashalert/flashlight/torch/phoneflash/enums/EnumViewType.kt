package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums

/** Row kinds of the alarm and image lists: a real item or an ad slot. */
enum class EnumViewType {
    VIEW_TYPE_ITEM,
    VIEW_TYPE_ADS
}
