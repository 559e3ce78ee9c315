package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.database.NewAlarmDatabse
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.AlarmService
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.ImageUtils.Companion.nextAlarmTimeMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wakelock.WakeLockHolder
import scheduler.AlarmScheduler

class AlarmReceiver : BroadcastReceiver() {

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Exceptions from starting the service are caught and logged here; callers learn of a
         * failed start from the false result.
         */
        fun startAlarmService(context: Context, alarmId: Int, isVibrate: Boolean, isFlashEnable: Boolean): Boolean {
            try {
                val serviceIntent = Intent(context, AlarmService::class.java).apply {
                    putExtra("ALARM_ID", alarmId)
                    putExtra("IS_VIBRATE", isVibrate)
                    putExtra("IS_FLASH_ENABLE", isFlashEnable)
                }
                // From Android O the started service has to call startForeground within a few
                // seconds or the system stops it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
                Log.d("AlarmSystem", "Alarm service started for ID: $alarmId")
                return true
            } catch (e: Exception) {
                Log.e("AlarmSystem", "Failed to start alarm service: ${e.message}")
                return false
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {

        val alarmId = intent.getIntExtra("ALARM_ID", -1)
        val isVibrate = intent.getBooleanExtra("IS_VIBRATE",false)
        val isFlashEnable = intent.getBooleanExtra("IS_FLASH_ENABLE",false)
        // -1 means the intent carried no alarm id, so return before any wake lock is taken.
        if (alarmId == -1) return
        val wakeLockHolder = WakeLockHolder(context)
        wakeLockHolder.wakeLock.apply {
            // The hold times out after 60 * 60 * 1000 = 3,600,000 ms, one hour, if nothing
            // releases it first.
            if (!isHeld) acquire(60 * 60 * 1000L)
        }
        try {
            // No service rings after a failed start, so nothing is left to keep awake for.
            if (!startAlarmService(context, alarmId, isVibrate, isFlashEnable)) wakeLockHolder.wakeLock.release()
            // A repeating alarm is set again for its next day, rung or snoozed alike; goAsync keeps
            // the broadcast, and so the process, alive until that is done.
            val pendingResult = goAsync()
            CoroutineScope(Dispatchers.IO).launch {
                val alarm = NewAlarmDatabse.getDatabase(context).alarmDao().getAlarmById(alarmId)
                if (alarm != null && alarm.repeatDays.isNotEmpty()) {
                    val next = nextAlarmTimeMillis(alarm.timeInMillis, alarm.repeatDays)
                    AlarmScheduler(context).scheduleAlarm(alarm.copy(timeInMillis = next)) {
                        Log.d("AlarmReceiver", "Repeating alarm rescheduled for next occurrence: $it")
                    }
                }
                pendingResult.finish()
            }
        } catch (e: Exception) {
            Log.e("AlarmSystem", "Error in alarm receiver: ${e.message}")
            // Let go of the wake lock once the failure has settled
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    // The timed hold may already have lapsed, so release only while it is still
                    // held.
                    if (wakeLockHolder.wakeLock.isHeld) wakeLockHolder.wakeLock.release()
                },
                10000
            )
        }
    }
}
