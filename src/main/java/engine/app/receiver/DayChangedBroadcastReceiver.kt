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
   * Set once when the receiver is created and never updated, so every broadcast is compared
   * against that moment.
   */
  private val lastDate = Date()

  /**
   * Pattern "d" compares only the day of the month, so 5 March and 5 April count as the same day.
   */
  private val dateFormatter by lazy {
    SimpleDateFormat("d", Locale.getDefault())
  }

  override fun onReceive(context: Context?, intent: Intent?) {
    val action = intent?.action
    val current = Date()
    println(
      "Robin DayChangedBroadcastReceiver.onReceive ${dateFormatter.format(current) == dateFormatter.format(
        lastDate
      )}"
    )
    if (action == Intent.ACTION_TIME_CHANGED || action == Intent.ACTION_TIMEZONE_CHANGED || action == Intent.ACTION_DATE_CHANGED) {
      if (dateFormatter.format(current) != dateFormatter.format(lastDate)) {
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
