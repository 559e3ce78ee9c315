package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums

/** Timer states; their names are what RUNNING_TIMER and the TIMER_UPDATE broadcast carry. */
enum class TimerStateType {
    RUNNING,
    PAUSED,
    STOP
}
