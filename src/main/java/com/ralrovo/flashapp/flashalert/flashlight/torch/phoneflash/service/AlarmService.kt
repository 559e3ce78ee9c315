/*
 * Foreground service that rings an alarm. Each start posts an ongoing full-screen alarm
 * notification with Snooze and Dismiss actions, then optionally vibrates, flashes the torch and
 * loops the default alarm sound. onCreate registers the notification channel once on Android O and
 * later. onStartCommand reads ALARM_ID, IS_VIBRATE and IS_FLASH_ENABLE from the start intent and
 * forwards them to MainActivity and SnoozeReceiver, so the alarm can be raised again with the same
 * options. The alarm id serves as the PendingIntent request code and the foreground notification
 * id, and onDestroy releases the player, vibrator and flash, so stopping the service ends all
 * three outputs.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import android.os.Vibrator
import android.util.Log

import androidx.core.app.NotificationCompat

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.receiver.DismissReceiver
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.receiver.SnoozeReceiver
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.FlashController

import compat.ApiCompat

class AlarmService : Service() {
    /**
     * Set in onStartCommand and released by the next start or in onDestroy. It stays null when no
     * sound was started, and MediaPlayer.create also returns null when the player cannot be
     * prepared.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null
    /**
     * Assigned only when the flash option was on, so onDestroy stops the flash only in that case.
     */
    private var flashController: FlashController? = null

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Runs before the first onStartCommand, so on Android O and later the channel exists before
     * the alarm notification is posted.
     */
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Create the alarm channel only once
            if (notificationManager.getNotificationChannel("alarm_channel") == null) {
                ApiCompat.prepareChannel()
                val alarmChannel = NotificationChannel("alarm_channel", "Alarm", NotificationManager.IMPORTANCE_HIGH)
                alarmChannel.description = "Alarm notifications"
                alarmChannel.setSound(null, null)
                alarmChannel.enableVibration(false)
                alarmChannel.setBypassDnd(true)
                ApiCompat.applyChannelDefaults(alarmChannel)
                notificationManager.createNotificationChannel(alarmChannel)
                Log.d("AlarmSystem", "Alarm notification channel created")
            }
        }
    }

    /**
     * Stops and releases the looping player, cancels the repeating vibration and stops the flash.
     * Each field is then nulled so nothing refers to a released object.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        vibrator?.cancel()
        vibrator = null
        flashController?.stopTorch()
        flashController = null
        Log.d("AlarmSystem", "AlarmService destroyed")
    }

    /**
     * After a sticky restart the system may deliver a null intent. That case reads as ALARM_ID -1
     * and is handled by the check below.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val alarmId = intent?.getIntExtra("ALARM_ID", -1) ?: -1
        val isVibrate = intent?.getBooleanExtra("IS_VIBRATE", false) ?: false
        val isFlashEnable = intent?.getBooleanExtra("IS_FLASH_ENABLE", false) ?: false

        // -1 is the default used when no id was supplied. Without a valid id the service stops at
        // once and asks not to be restarted.
        if (alarmId == -1) {
            Log.e("AlarmSystem", "AlarmService received invalid alarm ID")
            stopSelf()
            return START_NOT_STICKY
        }

        Log.d("AlarmSystem", "AlarmService started for ID: $alarmId")

        // The full-screen activity receives the same three extras so it knows which alarm fired
        // and with which options.
        val fullScreenIntent = Intent(this, MainActivity::class.java).apply {
            this.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            putExtra("ALARM_ID", alarmId)
            putExtra("IS_VIBRATE", isVibrate)
            putExtra("IS_FLASH_ENABLE", isFlashEnable)
        }
        // Using alarmId as the request code keeps separate alarms' intents apart, and
        // FLAG_UPDATE_CURRENT refreshes the extras when the same alarm fires again. Snooze and
        // Dismiss share this request code but target different receiver classes, so they remain
        // separate PendingIntents.
        val fullScreenPendingIntent = PendingIntent.getActivity(
            this,
            alarmId,
            fullScreenIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val snoozeIntent = Intent(this, SnoozeReceiver::class.java).apply {
            putExtra("ALARM_ID", alarmId)
            putExtra("IS_VIBRATE", isVibrate)
            putExtra("IS_FLASH_ENABLE", isFlashEnable)
        }
        val snoozePendingIntent = PendingIntent.getBroadcast(
            this,
            alarmId,
            snoozeIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )


        // Dismiss needs only the id. The vibrate and flash options are passed only to Snooze and
        // the full-screen activity.
        val dismissIntent = Intent(this, DismissReceiver::class.java).apply {
            putExtra("ALARM_ID", alarmId)
        }
        val dismissPendingIntent = PendingIntent.getBroadcast(
            this,
            alarmId,
            dismissIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Sound and vibration are disabled on the notification itself because the service plays
        // them directly. setTimeoutAfter removes the notification after 5*60*1000 = 300000 ms,
        // which is five minutes.
        val notification = NotificationCompat.Builder(this, "alarm_channel")
            .setSmallIcon(R.drawable.ic_alarm)
            .setContentTitle("Alarm")
            .setContentText("Time to wake up!")
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setFullScreenIntent(fullScreenPendingIntent, true)
            .addAction(R.drawable.ic_alarm, "Snooze", snoozePendingIntent)
            .addAction(R.drawable.ic_close, "Dismiss", dismissPendingIntent)
            .setAutoCancel(false)
            .setOngoing(true)
            .setSound(null)
            .setVibrate(null)
            .setTimeoutAfter(5 * 60 * 1000L)
            .build()

        // Enters the foreground before vibration, flash and sound start, using alarmId as the
        // notification id.
        startForeground(alarmId, notification)
        if (isVibrate) {
            vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The pattern is 0 ms delay, 1000 ms on, 1000 ms off. The pre-O call passes repeat
                // index 0, so that cycle repeats from its start until cancel() in onDestroy.
                val pattern = longArrayOf(0, 1000, 1000)
                val vibrationEffect = ApiCompat.createWaveform(pattern)
                vibrator?.vibrate(vibrationEffect)
            } else {
                vibrator?.vibrate(longArrayOf(0, 1000, 1000), 0)
            }
        }
        if (isFlashEnable) {
            flashController = FlashController.getInstance(this).apply {
                startBlinkingNormal()
            }
        }

        try {
            // A failure here is only logged, and any vibration or flash already started keeps
            // running. If create returns null, the safe calls below simply do nothing.
            val alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)

            mediaPlayer?.release()
            mediaPlayer = MediaPlayer.create(this, alarmUri)
            mediaPlayer?.isLooping = true
            mediaPlayer?.start()
        } catch (e: Exception) {
            Log.e("AlarmSystem", "Error playing alarm sound: ${e.message}")
        }


        // If the process is killed, the system may recreate the service with a null intent. That
        // intent takes the -1 path above and the service stops.
        return START_STICKY
    }
}
