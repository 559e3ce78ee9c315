/*
 * Snoozes a ringing alarm. It stops the alarm service, clears the notification for this id and
 * schedules a new alarm under the same id five minutes from now. The vibrate and flash flags from
 * the intent are carried over to that alarm.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.AlarmService
import scheduler.AlarmScheduler
import helpers.AlarmViewHelper

class SnoozeReceiver : BroadcastReceiver() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        val alarmId = intent.getIntExtra("ALARM_ID", -1)
        val isVibrate =intent.getBooleanExtra("IS_VIBRATE",false)
        val isFlashEnable = intent.getBooleanExtra("IS_FLASH_ENABLE",false)
        Log.d("AlarmSystem", "Snooze activated for alarm ID: $alarmId")
        context.stopService(Intent(context, AlarmService::class.java))
        NotificationManagerCompat.from(context).cancel(null, alarmId)
        // Ring again in five minutes
        val newTime = System.currentTimeMillis() + (5 * 60 * 1000)
        // Empty repeatDays makes the snooze a one-shot. The stored alarm row is not written here,
        // so its saved time and repeat days stay as they were.
        val snoozeAlarm = Alarm(
            id = alarmId,
            timeInMillis = newTime,
            repeatDays = listOf(),
            isEnabled = true,
            isVibrate = isVibrate,
            isFlashEnable = isFlashEnable

        )
        // The toast shows only when the scheduler reports success through its callback.
        AlarmScheduler(context).scheduleAlarm(
            snoozeAlarm
        ) { if (it) AlarmViewHelper.showToast(context, "Alarm snoozed for 5 minutes") }
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val serviceWakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "AlarmApp:ServiceWakeLock"
        )

        if (serviceWakeLock.isHeld) { serviceWakeLock.release() }
    }
}
