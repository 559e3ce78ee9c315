package compat

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** Notification-channel and vibration calls of API 26 and later, kept apart from the services. */
@RequiresApi(Build.VERSION_CODES.O)
object ApiCompat {

    /** Nothing to prepare: the channels are built and registered by the calls below. */
    fun prepareChannel() {}

    fun createTimerChannel(id: String): NotificationChannel =
        NotificationChannel(id, "Timer", NotificationManager.IMPORTANCE_LOW)

    fun configureTimerChannel(channel: NotificationChannel) {
        channel.description = "Countdown of the flash timer"
    }

    fun applyChannelDefaults(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }

    fun createFlashlightServiceChannel(): NotificationChannel =
        NotificationChannel("flashlight_service_channel", "Flashlight Service", NotificationManager.IMPORTANCE_LOW)

    /** Repeats the pattern from its start until the vibrator is cancelled. */
    fun createWaveform(pattern: LongArray): VibrationEffect = VibrationEffect.createWaveform(pattern, 0)
}
