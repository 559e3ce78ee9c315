/*
 * Blinks the torch through the controller, with equal on and off halves, for as long as the given
 * scope stays active.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun blinkFlashlight(scope: CoroutineScope, controller: FlashController) {
    while (scope.isActive) {
        controller.setTorch(true)
        // The speed is read again for each half, so a blinkSpeed of 5 gives 500 ms and null gives
        // 300 ms.
        delay(controller.blinkSpeed?.let { (it * 100).toLong() } ?: 300L)  // ON time based on speed
        controller.setTorch(false)
        delay(controller.blinkSpeed?.let { (it * 100).toLong() } ?: 300L)  // OFF time based on speed
    }
}
