package engine.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import engine.app.fcm.GCMPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DayChangedBroadcastReceiver : BroadcastReceiver() {

  /**
   * Same pattern as the day GCMPreferences keeps with the per-day count; made on each use, as the
   * receiver lives with the app and the time zone may change.
   */
  private val dateFormatter
    get() = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

  override fun onReceive(context: Context?, intent: Intent?) {
    val action = intent?.action
    val current = Date()
    val lastDate = GCMPreferences(context).lastPerDayDate
    println(
      "Robin DayChangedBroadcastReceiver.onReceive ${dateFormatter.format(current) == lastDate}"
    )
    if (action == Intent.ACTION_TIME_CHANGED || action == Intent.ACTION_TIMEZONE_CHANGED || action == Intent.ACTION_DATE_CHANGED) {
      if (dateFormatter.format(current) != lastDate) {
        println("Robin DayChangedBroadcastReceiver.onReceive ")
        // On a new day, the per-day counter is reset to 0.
        GCMPreferences(context).setLastPerDayCount(defaultValue)
      }
    }
  }
  companion object{
    const val defaultValue = 0
  }

}
