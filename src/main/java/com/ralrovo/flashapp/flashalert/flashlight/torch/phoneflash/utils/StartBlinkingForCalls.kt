package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils

import android.hardware.camera2.CameraManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun startBlinkingForCalls(
    scope: CoroutineScope,
    cameraManager: CameraManager,
    cameraId: String,
    controller: FlashController
) {
    // Cancellation, e.g. when the call ends, switches the torch off and is passed on. Any other
    // exception, such as a camera failure from setTorchMode, ends the blinking and is only printed.
    try {
        while (scope.isActive) {
            // Switches the torch directly by cameraId. Only blinkSpeed is read from the
            // controller.
            cameraManager.setTorchMode(cameraId, true)
            delay(controller.blinkSpeed?.let { (it * 100).toLong() } ?: 300L)  // ON time based on speed
            cameraManager.setTorchMode(cameraId, false)
            delay(controller.blinkSpeed?.let { (it * 100).toLong() } ?: 300L)  // OFF time based on speed
        }
    } catch (e: CancellationException) {
        cameraManager.setTorchMode(cameraId, false)
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
