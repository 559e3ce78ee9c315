/*
 * Pairs the remaining-time text with its TimerStateType.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.TimerStateType

data class TimerState(
    val timeLeft: String,
    val timerStateType: TimerStateType
)
