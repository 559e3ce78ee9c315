/*
 * Room entity for one alarm row in the "alarms" table. It holds the time, repeat days and on/off,
 * vibrate and flash flags, plus list display state.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.EnumViewType

@Entity(tableName = "alarms")
data class Alarm(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    val timeInMillis: Long = 0L,
    val repeatDays: List<Int> = emptyList(),
    var isEnabled: Boolean = false,
    val isVibrate: Boolean = false,
    val isFlashEnable: Boolean = false,
    val isSelected: Boolean = false,
    val viewType: EnumViewType? = EnumViewType.VIEW_TYPE_ITEM
)
