/*
 * Drives TimerService with ACTION_START, PAUSE, RESUME and STOP intents through a Robolectric
 * service controller. After each step it checks the state the service writes to the
 * "flash_light_prefs" preferences, its TIMER_UPDATE broadcasts, and its foreground notification.
 * At zero it also checks the fake camera's torch.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.TimerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerServiceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = app.getSharedPreferences("flash_light_prefs", 0)
    /**
     * A getter, so each use takes the main looper's shadow afresh.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun tearDown() = resetAppSingletons()

    /**
     * Takes the newest TIMER_UPDATE broadcast and pairs its time_left text with its is_time_left
     * state.
     */
    private fun lastUpdate() = shadowOf(app).broadcastIntents.last { it.action == "TIMER_UPDATE" }
        .let { it.getStringExtra("time_left") to it.getStringExtra("is_time_left") }

    @Test
    fun timerCountsDownPausesResumesAndFlashesAtZero() {
        val cameras = shadowOf(addFlashCamera(app))

        // A three-second timer is started with startId 1. Each later command uses the next id on
        // the same service instance.
        val timer = Robolectric.buildService(TimerService::class.java, Intent("ACTION_START").putExtra("time", 3L))
            .create().startCommand(0, 1)
        assertEquals(1, shadowOf(timer.get()).lastForegroundNotificationId)
        assertEquals("Pause", shadowOf(timer.get()).lastForegroundNotification.actions[0].title)
        assertEquals("RUNNING" to 3L, prefs.getString("RUNNING_TIMER", null) to prefs.getLong("TIMER_TOTAL_TIME", 0))
        // After one second, 3 becomes "00:00:02".
        looper.idleFor(Duration.ofMillis(1000))
        assertEquals("00:00:02" to "RUNNING", lastUpdate())

        timer.withIntent(Intent("ACTION_PAUSE")).startCommand(0, 2)
        // Five paused seconds leave the shown time at 2 seconds.
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals("00:00:02" to "PAUSED", lastUpdate())
        assertEquals("PAUSED" to "00:00:02", prefs.getString("RUNNING_TIMER", null) to prefs.getString("TIMER_TIME", null))

        timer.withIntent(Intent("ACTION_RESUME")).startCommand(0, 3)
        assertEquals("RUNNING", prefs.getString("RUNNING_TIMER", null))
        // After resuming, three seconds cover the 2 seconds left, so the timer reaches STOP with a
        // total of 0.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals("STOP" to 0L, prefs.getString("RUNNING_TIMER", null) to prefs.getLong("TIMER_TOTAL_TIME", -1))
        assertTrue(shadowOf(timer.get()).isStoppedBySelf)
        // The torch may be switched on outside the main looper, so its state is polled for up to
        // 40 × 50 ms = 2 s.
        repeat(40) { if (!cameras.getTorchMode("0")) Thread.sleep(50) }
        assertTrue(cameras.getTorchMode("0"))
    }

    @Test
    fun stopEndsTheTimer() {
        val timer = Robolectric.buildService(TimerService::class.java, Intent("ACTION_START").putExtra("time", 60L))
            .create().startCommand(0, 1)
        timer.withIntent(Intent("ACTION_STOP")).startCommand(0, 2)
        assertTrue(shadowOf(timer.get()).isStoppedBySelf)
        assertEquals("STOP" to 0L, prefs.getString("RUNNING_TIMER", null) to prefs.getLong("TIMER_TOTAL_TIME", -1))
        // Destroying the stopped service sends the final "00:00:00" STOP update.
        timer.destroy()
        assertEquals("00:00:00" to "STOP", lastUpdate())
    }
}
