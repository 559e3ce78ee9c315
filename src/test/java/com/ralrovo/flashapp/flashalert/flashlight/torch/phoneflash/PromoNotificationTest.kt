/*
 * Starts SplashActivity with a test WorkManager and checks that it enqueued four unique promo
 * works. For each one, the test driver meets its constraints and its period delay so it runs at
 * once, then the posted notification is looked up by id. Action 1 must open SplashActivity with
 * the promo's click_value, and action 0 must cancel the notification. Analytics calls show up in
 * logcat under the FirebaseAnalytics tag, which the last checks read.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The splash schedules the four promo notifications; each run posts one that opens its screen. */
@RunWith(RobolectricTestRunner::class)
class PromoNotificationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun splashSchedulesPromosAndEachPostsItsNotification() {
        // Must run before the splash starts, because the splash schedules work during setup.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val manager = context.getSystemService(NotificationManager::class.java)
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        // Maps each unique work name to the notification id it posts and the click_value its open
        // action carries.
        val promos = mapOf(
            "richAlarmNotification" to (511 to "DL_ALARM"),
            "callSmsNotification" to (611 to "DL_HOME"),
            "textLedNotification" to (711 to "DL_TEXT_LED"),
            "screenFlashNotification" to (811 to "DL_SCREEN_SPLASH")
        )
        for ((task, expected) in promos) {
            // single requires exactly one work per name, and it must still be ENQUEUED before the
            // driver runs it.
            val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork(task).get().single()
            assertEquals(WorkInfo.State.ENQUEUED, work.state)
            // Periodic work needs both calls: one releases its constraints, the other skips the
            // wait for the period.
            driver.setAllConstraintsMet(work.id)
            driver.setPeriodDelayMet(work.id)

            val (id, screen) = expected
            val posted = shadowOf(manager).getNotification(id)
            // savedIntent is the intent wrapped by the open action's PendingIntent.
            val open = shadowOf(posted.actions[1].actionIntent).savedIntent
            assertEquals(SplashActivity::class.java.name, open.component!!.className)
            assertEquals(screen, open.getStringExtra("click_value"))

            posted.actions[0].actionIntent.send()
            shadowOf(Looper.getMainLooper()).idle()
            // The notification is gone once the action at index 0 has been sent.
            assertNull(shadowOf(manager).getNotification(id))
        }
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        // Only the rich alarm promo's fire and deny events are checked.
        assertTrue(events.any { it.startsWith("logEvent inapp_noti_fire_rich_alarm") })
        assertTrue(events.any { it.startsWith("logEvent inapp_noti_deny_rich_alarm") })
    }
}
