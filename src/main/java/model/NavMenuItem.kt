package model

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

/** An item of the main screen's bottom navigation. */
data class NavMenuItem(
    @DrawableRes val icon: Int,
    @DrawableRes val avdIcon: Int,
    @IdRes val destinationId: Int,
    val title: String
)
