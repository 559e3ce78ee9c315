/*
 * Stops a ringing alarm and moves its stored record forward. The alarm service is stopped and the
 * notification for this id is cancelled straight away. A background coroutine then reads the alarm
 * by id: a repeating alarm is stored and scheduled at its next occurrence, while a one-time alarm
 * is pushed a day ahead and switched off. The database work runs on the IO dispatcher while
 * goAsync holds the broadcast open.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.database.NewAlarmDatabse
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.AlarmService
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.ImageUtils.Companion.nextAlarmTimeMillis
import helpers.AlarmViewHelper
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scheduler.AlarmScheduler

class DismissReceiver  : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // An absent extra gives -1, but there is no early return here, so the service stop, the
        // notification cancel and the lookup all still run with that id.
        val alarmId = intent.getIntExtra("ALARM_ID", -1)
        Log.d("AlarmSystem", "Dismiss activated for alarm ID: $alarmId")
        context.stopService(Intent(context, AlarmService::class.java))
        // A null tag with the alarm id only removes a notification that was posted under the alarm
        // id with no tag.
        NotificationManagerCompat.from(context).cancel(null, alarmId)
        // The launched work is not awaited, so onReceive returns and the toast shows before the
        // alarm row is updated; goAsync keeps the broadcast, and so the process, alive until the
        // work ends.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {

            val alarmDao = NewAlarmDatabse.getDatabase(context.applicationContext).alarmDao()
            val originalAlarm = alarmDao.getAlarmById(alarmId)
            if (originalAlarm != null) {
                // Repeating alarms move on to their next day, one-time alarms are pushed a day and switched off
                if (originalAlarm.repeatDays.isNotEmpty()) {
                    val nextAlarmTime = nextAlarmTimeMillis(originalAlarm.timeInMillis, originalAlarm.repeatDays)

                    // The row is written before scheduling, so the stored time matches the time
                    // handed to the scheduler.
                    alarmDao.updateAlarm(originalAlarm.copy(timeInMillis = nextAlarmTime))
                    AlarmScheduler(context).scheduleAlarm(originalAlarm.copy(
                        timeInMillis = nextAlarmTime
                    )) { }

                } else {
                    // For example, an alarm stored at 07:00 on the 31st becomes 07:00 on the 1st,
                    // because Calendar.add carries over month ends. With isEnabled false the alarm
                    // keeps a future time but is not scheduled again.
                    val cal = Calendar.getInstance().apply {
                        timeInMillis = originalAlarm.timeInMillis
                        add(Calendar.DATE, 1)
                    }
                    alarmDao.updateAlarm(
                        originalAlarm.copy(
                            timeInMillis = cal.timeInMillis,
                            isEnabled = false
                        )
                    )
                }
            }
            // The broadcast is finished only after the lookup and any update have run, including
            // when no alarm with this id exists.
            pendingResult.finish()
        }

        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val serviceWakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "AlarmApp:ServiceWakeLock"
        )
        if (serviceWakeLock.isHeld) {
            serviceWakeLock.release()
        }
        AlarmViewHelper.showToast(context,"Alarm dismissed")
    }
}
