/*
 * Repeats torch on, wait, torch off, wait through the controller while the scope stays active.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun blinkFlashlightNormal(scope: CoroutineScope, controller: FlashController) {
    // The scope is checked once per cycle, but cancelling it can also end the loop inside a delay.
    while (scope.isActive) {
        controller.setTorch(true)
        delay(controller.blinkSpeed?.let { (it * 100).toLong() } ?: 300L)  // ON time based on speed
        controller.setTorch(false)
        delay(controller.blinkSpeed?.let { (it * 100).toLong() } ?: 300L)  // OFF time based on speed
    }
}
