package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.os.Looper
import android.os.Vibrator
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.database.NewAlarmDatabse
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.Alarm
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.AlarmService
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.ImageUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowToast
import scheduler.AlarmScheduler
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val dao get() = NewAlarmDatabse.getDatabase(app).alarmDao()

    @Before
    fun setUp() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        addFlashCamera(app)
    }

    @After
    fun tearDown() = resetAppSingletons()

    private fun at(millis: Long) = Calendar.getInstance().apply { timeInMillis = millis }

    private fun waitUntil(check: () -> Boolean) {
        repeat(100) { if (check()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue("timed out", check())
    }

    /** Fires the alarm set for [id] as the system would, and starts the service it asks for. */
    private fun ring(id: Int): AlarmService {
        alarms.fireAlarm(alarms.scheduledAlarms.first { shadowOf(it.operation).savedIntent.getIntExtra("ALARM_ID", -1) == id })
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedService
        assertEquals(AlarmService::class.java.name, started.component?.className)
        return Robolectric.buildService(AlarmService::class.java, started).create().startCommand(0, 1).get()
    }

    @Test
    fun scheduleSetsAnExactAlarmWithTheExtras() {
        val alarm = Alarm(7, System.currentTimeMillis() + 60_000, emptyList(), true, isVibrate = true, isFlashEnable = true)
        var answer: Boolean? = null
        AlarmScheduler(app).scheduleAlarm(alarm) { answer = it }
        val set = alarms.scheduledAlarms.single()
        val extras = shadowOf(set.operation).savedIntent
        assertEquals(true, answer)
        assertEquals(AlarmManager.RTC_WAKEUP to alarm.timeInMillis, set.type to set.triggerAtMs)
        assertEquals(Triple(7, true, true), Triple(extras.getIntExtra("ALARM_ID", -1),
            extras.getBooleanExtra("IS_VIBRATE", false), extras.getBooleanExtra("IS_FLASH_ENABLE", false)))

        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        AlarmScheduler(app).scheduleAlarm(alarm.copy(id = 8)) { answer = it }
        assertEquals(false, answer)
    }

    @Test
    fun nextAlarmTimeFollowsAmPmAndRepeatDays() {
        val now = System.currentTimeMillis()
        val pm = at(ImageUtils.nextAlarmTimeMillis(3, 5, false, emptyList()))
        assertEquals(15, pm.get(Calendar.HOUR_OF_DAY))
        assertTrue(pm.timeInMillis in now..now + 86_400_000)
        assertEquals(0, at(ImageUtils.nextAlarmTimeMillis(12, 0, true, emptyList())).get(Calendar.HOUR_OF_DAY))
        assertEquals(12, at(ImageUtils.nextAlarmTimeMillis(12, 0, false, emptyList())).get(Calendar.HOUR_OF_DAY))
        // Repeat days count Sunday as 0
        val tomorrow = at(now).apply { add(Calendar.DAY_OF_MONTH, 1) }
        val repeat = at(ImageUtils.nextAlarmTimeMillis(12, 0, true, listOf(tomorrow.get(Calendar.DAY_OF_WEEK) - 1)))
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), repeat.get(Calendar.DAY_OF_YEAR))
    }

    @Test
    fun ringThenSnoozeRingsAgainFiveMinutesLater() {
        AlarmScheduler(app).scheduleAlarm(Alarm(3, System.currentTimeMillis(), emptyList(), true, true, true)) {}
        val service = ring(3)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(listOf("Snooze", "Dismiss"), notification.actions.map { it.title.toString() })
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        waitUntil { shadowOf(app.getSystemService(CameraManager::class.java)).getTorchMode("0") }

        notification.actions[0].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AlarmService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        assertEquals("Alarm snoozed for 5 minutes", ShadowToast.getTextOfLatestToast())
        val snooze = alarms.scheduledAlarms.single()
        assertTrue(snooze.triggerAtMs - System.currentTimeMillis() in 299_000..300_000)
        ring(3)
    }

    @Test
    fun dismissSilencesBothAlarmsThatRangTogether() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        listOf(3, 4).map { Alarm(it, System.currentTimeMillis(), emptyList(), true, false, false) }.forEach {
            runBlocking { dao.insertAlarm(it) }
            AlarmScheduler(app).scheduleAlarm(it) {}
        }
        val service = ring(3)
        alarms.fireAlarm(alarms.scheduledAlarms.first { shadowOf(it.operation).savedIntent.getIntExtra("ALARM_ID", -1) == 4 })
        shadowOf(Looper.getMainLooper()).idle()
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)

        shadowOf(service).lastForegroundNotification.actions[1].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AlarmService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        service.onDestroy()
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.END), players.map { shadowOf(it).state })
        waitUntil { runBlocking { dao.getAlarmById(4) }!!.isEnabled.not() }
    }

    @Test
    fun repeatingAlarmIsSetAgainWhenItRingsAndDismissMovesItToItsNextDay() {
        val tomorrow = at(System.currentTimeMillis()).apply { add(Calendar.DAY_OF_MONTH, 1) }
        val hour = (tomorrow.get(Calendar.HOUR_OF_DAY) + 12) % 24
        val today = at(System.currentTimeMillis()).apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 17) }
        val id = runBlocking {
            dao.insertAlarm(Alarm(0, today.timeInMillis, listOf(tomorrow.get(Calendar.DAY_OF_WEEK) - 1), true, false, false))
        }.toInt()
        val expected = at(tomorrow.timeInMillis).apply {
            set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 17); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        AlarmScheduler(app).scheduleAlarm(runBlocking { dao.getAlarmById(id) }!!) {}

        val service = ring(id)
        waitUntil { alarms.scheduledAlarms.singleOrNull()?.triggerAtMs == expected }
        shadowOf(service).lastForegroundNotification.actions[1].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Alarm dismissed", ShadowToast.getTextOfLatestToast())
        waitUntil { runBlocking { dao.getAlarmById(id) }!!.timeInMillis == expected }
        assertEquals(expected, alarms.scheduledAlarms.single().triggerAtMs)
    }

    @Test
    fun bootReschedulesTheEnabledAlarms() {
        val yesterday = at(System.currentTimeMillis()).apply {
            add(Calendar.DAY_OF_MONTH, -1); set(Calendar.HOUR_OF_DAY, 14); set(Calendar.MINUTE, 30)
        }
        runBlocking {
            dao.insertAlarm(Alarm(0, yesterday.timeInMillis, emptyList(), true, false, false))
            dao.insertAlarm(Alarm(0, yesterday.timeInMillis, emptyList(), false, false, false))
        }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitUntil { alarms.scheduledAlarms.isNotEmpty() }
        val set = alarms.scheduledAlarms.single()
        val next = at(set.triggerAtMs)
        assertEquals(1, shadowOf(set.operation).savedIntent.getIntExtra("ALARM_ID", -1))
        assertEquals(14 to 30, next.get(Calendar.HOUR_OF_DAY) to next.get(Calendar.MINUTE))
        assertTrue(next.timeInMillis > System.currentTimeMillis())
    }
}
