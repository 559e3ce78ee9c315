/*
 * Drives the camera torch for flash alerts. Each start method reads the blink speed preference,
 * calls stopTorch, then launches a coroutine on Dispatchers.Default that toggles the torch until
 * it is cancelled, or until a deadline passes for the timed variant. All start methods except
 * startBlinkingNormal first check the ringer mode against a matching preference and return early
 * when that mode is switched off. blinkJob tracks one loop at a time, and stopTorch cancels that
 * loop and waits for it before forcing the torch off. getInstance hands out one shared instance.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils

import android.app.NotificationManager
import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.settings.FlashPreferences

class FlashController(private val context: Context) {

    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    /**
     * Looked up once at construction, which needs cameraManager declared above it; if this is
     * null, setTorch does nothing and the three loops that call it light nothing.
     */
    private val cameraId: String? = findFlashCameraId()
    /**
     * Overwritten from preferences by every start method and counted in hundreds of milliseconds,
     * so 5 gives 500 ms on and 500 ms off.
     */
    var blinkSpeed: Int?=null
    private val prefs = FlashPreferences(context)
    private var blinkJob: Job? = null
    /**
     * Returns the first back-facing camera that reports a flash; if listing or reading
     * characteristics throws, the search stops and null is returned.
     */
    private fun findFlashCameraId(): String? {
        try {
            for (id in cameraManager.cameraIdList) {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (hasFlash == true && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    return id
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * When the preference for the current ringer mode is false, this returns before stopTorch, so
     * a blink already running keeps going; each preference counts as true when unset.
     */
    fun startBlinking() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        when {
            audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL && !prefs.prefs.getBoolean("sound_model_pref", true) -> return
            audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE && !prefs.prefs.getBoolean("vibrate_model_pref", true) -> return
            audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT && !prefs.prefs.getBoolean("silent_model_pref", true) -> return
        }

        blinkSpeed = prefs.prefs.getInt("flash_light_speed_pref", 5)
        stopTorch()
        // The scope is new and owned by nothing else, so only stopTorch ends this loop.
        blinkJob = CoroutineScope(Dispatchers.Default).launch {
            // Blinking indefinitely
            val interval = (blinkSpeed ?: 5) * 100L
            while (isActive) {
                setTorch(true)
                delay(interval)
                setTorch(false)
                delay(interval)
            }
        }
    }

    fun startBlinkingWithDuration(duration: Long) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        when {
            audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL && !prefs.prefs.getBoolean("sound_model_pref", true) -> return
            audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE && !prefs.prefs.getBoolean("vibrate_model_pref", true) -> return
            audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT && !prefs.prefs.getBoolean("silent_model_pref", true) -> return
        }

        blinkSpeed = prefs.prefs.getInt("flash_light_speed_pref", 5)
        stopTorch()
        blinkJob = CoroutineScope(Dispatchers.Default).launch {
            // Blinking with specific duration
            val interval = (blinkSpeed ?: 5) * 100L
            // The deadline is checked only at the top of each cycle: with duration 3000 and speed
            // 5, cycles start at about 0, 1000 and 2000 ms, and a cycle started just before the
            // deadline still runs its full two intervals.
            val endTime = System.currentTimeMillis() + duration
            while (isActive && System.currentTimeMillis() < endTime) {
                setTorch(true)
                delay(interval)
                setTorch(false)
                delay(interval)
            }
            // Runs when the deadline ends the loop; if cancellation is seen inside delay, the
            // exception skips this line and stopTorch switches the torch off instead.
            setTorch(false)
        }
    }
    /**
     * Skips the ringer-mode gate, so it blinks whatever the sound, vibrate and silent preferences
     * say.
     */
    fun startBlinkingNormal() {
        blinkSpeed = prefs.prefs.getInt("flash_light_speed_pref", 5)
        stopTorch()
        blinkJob = CoroutineScope(Dispatchers.Default).launch {
            // Normal blinking
            val interval = (blinkSpeed ?: 5) * 100L
            while (isActive) {
                setTorch(true)
                delay(interval)
                setTorch(false)
                delay(interval)
            }
        }
    }

fun startBlinkingForCallsIfEnabled() {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val filter = notificationManager.currentInterruptionFilter

    // Blinks only under INTERRUPTION_FILTER_ALL, so any Do Not Disturb filter leaves the torch
    // alone.
    if (filter == NotificationManager.INTERRUPTION_FILTER_ALL) {

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val ringerMode = audioManager.ringerMode

        when {
            ringerMode == AudioManager.RINGER_MODE_NORMAL && !prefs.prefs.getBoolean("sound_model_pref", true) -> return
            audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE && !prefs.prefs.getBoolean("vibrate_model_pref", true) -> return
            audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT && !prefs.prefs.getBoolean("silent_model_pref", true) -> return
        }

        blinkSpeed = prefs.prefs.getInt("flash_light_speed_pref", 5)

        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Unlike cameraId, this takes the first camera with a flash whichever way it faces, and
        // returns without blinking if no camera has one.
        val cameraId = manager.cameraIdList.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        } ?: return

        stopTorch()
        // Launch blinking continuously until stopped manually
        blinkJob = CoroutineScope(Dispatchers.Default).launch {
            val interval = (blinkSpeed ?: 5) * 100L
            while (isActive) {
                // As in setTorch, a camera in use or gone fails only this step.
                try { manager.setTorchMode(cameraId, true) } catch (e: Exception) { e.printStackTrace() }
                delay(interval)
                try { manager.setTorchMode(cameraId, false) } catch (e: Exception) { e.printStackTrace() }
                delay(interval)
            }
        }
    }
}

    /**
     * Turns off both the back-facing flash camera and the first camera with any flash, since
     * startBlinkingForCallsIfEnabled may have used the latter.
     */
    fun stopTorch() {
        // Waits for the loop to end, so it cannot switch the torch back on afterwards.
        blinkJob?.let { runBlocking { it.cancelAndJoin() } }
        setTorch(false)

        try {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val cameraId = manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }
            cameraId?.let { manager.setTorchMode(it, false) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only CameraAccessException is caught here, so other exceptions from setTorchMode reach the
     * caller.
     */
    fun setTorch(on: Boolean) {
        cameraId?.let {
            try {
                cameraManager.setTorchMode(it, on)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        var instance: FlashController? = null

        /**
         * The lock is the companion object. The second null check stops concurrent first calls
         * from each creating a FlashController.
         */
        @JvmStatic
        fun getInstance(context: Context): FlashController {
            // The instance is built from applicationContext rather than the caller's context, and
            // the first call fixes it for all later callers.
            return instance ?: synchronized(this) {
                instance ?: FlashController(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
