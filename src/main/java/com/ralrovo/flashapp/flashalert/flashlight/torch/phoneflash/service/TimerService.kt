/*
 * Foreground countdown service driven by the intent actions ACTION_START, ACTION_PAUSE,
 * ACTION_RESUME and ACTION_STOP. START stores the duration, enters the foreground with
 * notification id 1 and starts a TimerCountDown. PAUSE and RESUME cancel the timer, and RESUME
 * creates a new one from timerDuration. STOP clears the saved total and stops the service. The
 * current state is saved through FlashPreferences and sent as a "TIMER_UPDATE" broadcast, both
 * system-wide and local. buildNotification chooses Pause or Resume from the state field, so state
 * must be set before a notification is rebuilt.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.TimerStateType
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.ImageUtils

import compat.ApiCompat
import app.settings.FlashPreferences
import app.timer.TimerCountDown

class TimerService : Service() {

    /**
     * Read from the start intent's "time" extra. It is multiplied by 1000 before reaching
     * TimerCountDown, so it is treated as seconds; for example, 90 becomes a 90000 ms countdown.
     */
    internal var timerDuration: Long = 0L
    private var countDownTimer: CountDownTimer? = null
    private lateinit var localBroadcastManager: LocalBroadcastManager
    internal lateinit var flashLightPreferences: FlashPreferences
    /**
     * Read by buildNotification to label and target the pause/resume action. It starts as STOP.
     */
    internal var state: TimerStateType = TimerStateType.STOP
    private lateinit var notificationManager: NotificationManager
    /**
     * Used both for the channel created in onCreate and for every notification built here.
     */
    private val channelId = "TimerChannel"


    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        flashLightPreferences = FlashPreferences(this)
        // The channel must exist on Android O and later before startForeground posts to channelId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.prepareChannel()
            val channel = ApiCompat.createTimerChannel(channelId)
            ApiCompat.configureTimerChannel(channel)
            channel.setSound(null, null)
            ApiCompat.applyChannelDefaults(channel)
            notificationManager.createNotificationChannel(channel)
        }


    }

    /**
     * State is set to STOP before the final broadcast, so listeners receive "00:00:00" together
     * with STOP.
     */
    override fun onDestroy() {
        super.onDestroy()
        state = TimerStateType.STOP
        countDownTimer?.cancel()
        broadcastTimeLeft("00:00:00", state)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {



        // A null intent from a sticky restart, or an unrecognised action, matches no branch and
        // only returns START_STICKY.
        when (intent?.action) {

            "ACTION_STOP" -> {
                state = TimerStateType.STOP
                flashLightPreferences.setRunningTimer("STOP")
                // The stored total is reset to 0 before stopSelf. The system then calls onDestroy,
                // which sends the final broadcast.
                flashLightPreferences.prefs.edit()
                    .putLong("TIMER_TOTAL_TIME", 0L)
                    .apply()
                stopSelf()
            }

            "ACTION_PAUSE" -> {
                // State changes before showNotification, so the rebuilt notification shows Resume
                // and sends ACTION_RESUME.
                state = TimerStateType.PAUSED
                flashLightPreferences.setRunningTimer("PAUSED")
                countDownTimer?.cancel()
                showNotification(ImageUtils.formatDuration(timerDuration), "Timer Paused")
                broadcastTimeLeft(ImageUtils.formatDuration(timerDuration), state)
                // Saves the displayed time as a formatted string, not as a number.
                flashLightPreferences.prefs.edit()
                    .putString("TIMER_TIME", ImageUtils.formatDuration(timerDuration))
                    .apply()
            }

            "ACTION_RESUME" -> {
                state = TimerStateType.RUNNING
                flashLightPreferences.setRunningTimer("RUNNING")
                // Cancels any existing timer first, so two countdowns never run at once.
                countDownTimer?.cancel()
                countDownTimer = TimerCountDown(this, timerDuration * 1000).start()
                showNotification(ImageUtils.formatDuration(timerDuration), "Timer Running")
            }

            "ACTION_START" -> {
                // intent cannot be null here because its action matched. A missing "time" extra
                // yields 0.
                timerDuration = intent!!.getLongExtra("time", 0L)
                state = TimerStateType.RUNNING
                // Uses notification id 1, the same id that showNotification later reposts under,
                // so updates replace this notification.
                startForeground(1, buildNotification(ImageUtils.formatDuration(timerDuration), "Timer Running"))
                flashLightPreferences.setRunningTimer("RUNNING")
                flashLightPreferences.prefs.edit()
                    .putLong("TIMER_TOTAL_TIME", timerDuration)
                    .apply()
                countDownTimer?.cancel()
                countDownTimer = TimerCountDown(this, timerDuration * 1000).start()

            }
        }
        return START_STICKY
    }

    /**
     * Public so other holders of the service can report progress. Sends the state as its enum name
     * under "is_time_left".
     */
    fun broadcastTimeLeft(timeLeft: String, state: TimerStateType) {
        val intent = Intent("TIMER_UPDATE")
        intent.putExtra("time_left", timeLeft)
        intent.putExtra("is_time_left", state.name)
        sendBroadcast(intent)
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * Posting under id 1 replaces the foreground notification in place.
     */
    fun showNotification(timeLeft: String, status: String) {
        val notification = buildNotification(timeLeft, status)
        notificationManager.notify(1, notification)
    }

    private fun buildNotification(timeLeft: String, status: String): Notification {
        val pendingIntent = Intent(this, MainActivity::class.java).let { intent ->
            intent.putExtra("click_type", "deeplink")
            intent.putExtra("click_value", "DL_TIMER")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Request code 0 comes from CONTENT_REQUEST_CODE. The extras ask MainActivity to handle the
            // DL_TIMER deep link, and CLEAR_TOP with SINGLE_TOP reuses an existing instance when
            // one is on top.
            PendingIntent.getActivity(this, CONTENT_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        val pauseResumeIntent = Intent(this, TimerService::class.java).apply {
            // PendingIntents differ by action even when the request code is the same. PAUSE and
            // RESUME therefore stay separate, and each rebuild picks the one matching the current
            // state.
            action = if (state == TimerStateType.RUNNING) "ACTION_PAUSE" else "ACTION_RESUME"
        }
        val pendingPauseResumeIntent = PendingIntent.getService(
            this,
            1,
            pauseResumeIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val stopIntent = Intent(this, TimerService::class.java).apply { action = "ACTION_STOP" }
        val pendingStopIntent = PendingIntent.getService(
            this,
            2,
            stopIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

        )

        // setOnlyAlertOnce keeps repeated updates under id 1 from alerting again, and setOngoing
        // prevents the notification from being swiped away.
        return NotificationCompat.Builder(this, channelId)
            .setContentTitle(status)
            .setContentText("Time Left: $timeLeft")
            .setSmallIcon(R.drawable.ic_noti)
            .setContentIntent(pendingIntent)
            .addAction(
                android.R.drawable.ic_media_pause,
                if (state == TimerStateType.RUNNING) "Pause" else "Resume",
                pendingPauseResumeIntent
            )
            .addAction(
                android.R.drawable.ic_menu_close_clear_cancel, "Stop", pendingStopIntent
            )
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
    }

    companion object {
        private const val CONTENT_REQUEST_CODE = 0
    }
}
