package scheduler

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.receiver.AlarmReceiver

/**
 * Sets and cancels the exact alarm of each saved alarm. The alarm id is the request code, so
 * scheduling the same id again replaces the earlier one.
 */
class AlarmScheduler(private val context: Context) {

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /** Answers false when exact alarms are not allowed, true once the alarm is set. */
    fun scheduleAlarm(alarm: Alarm, callback: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            callback(false)
            return
        }
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("ALARM_ID", alarm.id)
            putExtra("IS_VIBRATE", alarm.isVibrate)
            putExtra("IS_FLASH_ENABLE", alarm.isFlashEnable)
        }
        try {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarm.timeInMillis, pendingIntent(alarm, intent))
            callback(true)
        } catch (e: SecurityException) {
            callback(false)
        }
    }

    fun cancelAlarm(alarm: Alarm) {
        alarmManager.cancel(pendingIntent(alarm, Intent(context, AlarmReceiver::class.java)))
    }

    private fun pendingIntent(alarm: Alarm, intent: Intent): PendingIntent = PendingIntent.getBroadcast(
        context, alarm.id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
