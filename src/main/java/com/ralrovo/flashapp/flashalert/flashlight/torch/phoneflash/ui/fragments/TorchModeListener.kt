/*
 * Relays torch on/off changes reported by CameraManager to a TorchStateCallback, passing only the
 * enabled flag, so changes on any camera id look alike. Unavailability is not forwarded.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments

import android.hardware.camera2.CameraManager

class TorchModeListener(
    val callback: TorchStateCallback
) : CameraManager.TorchCallback() {

    override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
        super.onTorchModeChanged(cameraId, enabled)
        callback(enabled)
    }

    override fun onTorchModeUnavailable(cameraId: String) {
        super.onTorchModeUnavailable(cameraId)
    }
}
