/*
 * Blinks the torch through the controller until a wall-clock deadline set duration milliseconds
 * after the call.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils

import kotlinx.coroutines.delay

suspend fun blinkFlashlightTimed(duration: Long, controller: FlashController) {
    val endTime = System.currentTimeMillis() + duration
    // The deadline is checked only before each cycle, so the last cycle can run past it, and a
    // zero or negative duration gives no blink.
    while (System.currentTimeMillis() < endTime) {
        controller.setTorch(true)
        delay(controller.blinkSpeed?.let { (it * 100).toLong() } ?: 300L)
        controller.setTorch(false)
        delay(controller.blinkSpeed?.let { (it * 100).toLong() } ?: 300L)
    }
}
