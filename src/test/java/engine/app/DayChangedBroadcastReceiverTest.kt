/*
 * Checks that a time or time-zone change broadcast resets the stored per-day count only when the
 * local date has changed. Etc/GMT+12 means UTC−12 and Etc/GMT−14 means UTC+14. That puts them 26
 * hours apart, so their local dates always differ.
 */
package engine.app

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import engine.app.fcm.GCMPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DayChangedBroadcastReceiverTest {
    /**
     * Saved so the default zone can be restored after the test.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun perDayCountIsResetWhenTheDateChanges() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val preferences = GCMPreferences(context)
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))
        preferences.setLastPerDayCount(3)

        context.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        // The time change keeps the zone, so the date is unchanged and the count stays 3.
        assertEquals(3, preferences.getLastPerDayCount())

        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"))
        context.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        // Moving 26 hours ahead changes the date, so the broadcast resets the count to 0.
        assertEquals(0, preferences.getLastPerDayCount())
        // The reset is stored as the new day's count.
        assertEquals(SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()), preferences.lastPerDayDate)
    }
}
