package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums

/** The two ways the LED text can scroll. */
enum class TextMotionDirection {
    DIRECTION_RIGHT_TO_LEFT,
    DIRECTION_LEFT_TO_RIGHT
}
