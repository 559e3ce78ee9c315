/*
 * Brings every enabled alarm back in line after boot or a clock, date or timezone change. On boot
 * it also checks a saved flashlight preference before any service start. It then reads the alarm
 * list once from the database, recomputes each enabled alarm's next time, stores that time and
 * schedules it. The work runs on the IO dispatcher while goAsync keeps the broadcast open.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.database.NewAlarmDatabse
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.FlashlightForegroundService
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.ImageUtils.Companion.nextAlarmTimeMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import scheduler.AlarmScheduler

class TimeChangeAndBootReceiver : BroadcastReceiver() {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("TimeChangeReceiver", "Time/date/timezone changed. Re-evaluating alarms. "+ intent.action)
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            val flashPrefs = context.getSharedPreferences("flash_light_prefs", Context.MODE_PRIVATE)
            if (flashPrefs.getBoolean("flash_light_enable_pref",false)){
                val serviceIntent = Intent(context, FlashlightForegroundService::class.java)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    context.startService(serviceIntent)
                }
            }
        }

        // Recompute and reschedule every enabled alarm; goAsync keeps the broadcast, and so the
        // process, alive until that is done.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            val alarmDao = NewAlarmDatabse.getDatabase(context).alarmDao()
            val scheduler = AlarmScheduler(context)
            // first() takes one snapshot of the flow and stops collecting, so the coroutine ends
            // and finish can run. Disabled alarms are neither updated nor scheduled.
            alarmDao.getAllAlarmsFlow().first()
                .filter { it.isEnabled }.forEach { alarm ->
                    val nextAlarmTime = nextAlarmTimeMillis(alarm.timeInMillis, alarm.repeatDays)

                    // The new time is stored before scheduling, so the database and the scheduled
                    // alarm agree on it.
                    alarmDao.updateAlarm(alarm.copy(timeInMillis = nextAlarmTime))
                    scheduler.scheduleAlarm(alarm.copy(
                        timeInMillis = nextAlarmTime
                    )) { Log.d("TimeChangeReceiver", "Rescheduled alarm ${alarm.id}: $it") }
                }
            pendingResult.finish()
        }
    }
}
