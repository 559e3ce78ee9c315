package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.database.NewAlarmDatabse
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.AlarmService
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.TimerService
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.AlarmPremiumDialog
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.AddOrEditAlarmFragment
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.CreateAlarmFragment
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity
import kotlinx.coroutines.flow.first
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** The alarm list, add/edit screen and timer tab, opened by the app's deep links. */
@RunWith(RobolectricTestRunner::class)
class AlarmScreensTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val dao get() = NewAlarmDatabse.getDatabase(app).alarmDao()
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = resetAppSingletons()

    private fun open(link: String) {
        activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("click_value", link)).setup().get()
        idle()
    }

    /** Lets Room's background work and the main thread settle. */
    private fun idle() = repeat(8) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(40) }

    private fun screen(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentHolder)!!.childFragmentManager.primaryNavigationFragment!!

    private fun savedAlarms() = runBlocking { dao.getAllAlarmsFlow().first() }

    private fun row(): View = (screen() as CreateAlarmFragment).binding.recyclerViewAlarms.getChildAt(0)

    /** Answers the alarm premium dialog by watching the (stand-in) rewarded video. */
    private fun watchVideo(owner: Fragment) {
        idle()
        (owner.childFragmentManager.findFragmentByTag("alarmPremiumDialog") as AlarmPremiumDialog).binding.watchVideo.performClick()
        idle()
    }

    private fun save(hour: String, minute: String) {
        val edit = screen() as AddOrEditAlarmFragment
        edit.view!!.findViewById<EditText>(R.id.etHour).setText(hour)
        edit.view!!.findViewById<EditText>(R.id.etMinute).setText(minute)
        edit.binding.radioPm.performClick()
        edit.binding.btnSave.performClick()
        watchVideo(edit)
    }

    @Test
    fun addEditSwitchOffAndOnThenDeleteAnAlarm() {
        open("DL_ALARM")
        val list = screen() as CreateAlarmFragment
        assertEquals(View.VISIBLE, list.binding.emptyAlarmsLayout.visibility)

        list.binding.homeFooter.performClick()
        idle()
        (screen() as AddOrEditAlarmFragment).binding.toggleMonday.isChecked = true
        save("7", "30")
        val added = savedAlarms().single()
        val time = Calendar.getInstance().apply { timeInMillis = added.timeInMillis }
        assertEquals(listOf(19, 30, Calendar.MONDAY), listOf(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.DAY_OF_WEEK)))
        assertEquals(listOf(1) to true, added.repeatDays to added.isFlashEnable)
        assertEquals(added.timeInMillis, alarms.scheduledAlarms.single().triggerAtMs)
        assertTrue(screen() is CreateAlarmFragment)

        row().performClick()
        idle()
        save("8", "15")
        val edited = savedAlarms().single()
        assertEquals(added.id, edited.id)
        assertEquals(20, Calendar.getInstance().apply { timeInMillis = edited.timeInMillis }.get(Calendar.HOUR_OF_DAY))
        assertEquals(edited.timeInMillis, alarms.scheduledAlarms.single().triggerAtMs)

        row().findViewById<View>(R.id.switchEnabled).performClick()
        idle()
        assertEquals(false, savedAlarms().single().isEnabled)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(AlarmService::class.java.name, shadowOf(app).nextStoppedService.component?.className)

        // Switched on after its stored time has passed (a week back): set for its next occurrence.
        val stale = Calendar.getInstance().apply { timeInMillis = edited.timeInMillis; add(Calendar.DAY_OF_MONTH, -7) }
        runBlocking { dao.updateAlarm(savedAlarms().single().copy(timeInMillis = stale.timeInMillis)) }
        idle()
        row().findViewById<View>(R.id.switchEnabled).performClick()
        watchVideo(screen())
        assertEquals(true to edited.timeInMillis, savedAlarms().single().let { it.isEnabled to it.timeInMillis })
        assertEquals(edited.timeInMillis, alarms.scheduledAlarms.single().triggerAtMs)

        row().performLongClick()
        idle()
        (screen() as CreateAlarmFragment).binding.homeFooter.performClick()
        idle()
        assertTrue(savedAlarms().isEmpty())
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(View.VISIBLE, (screen() as CreateAlarmFragment).binding.emptyAlarmsLayout.visibility)
    }

    @Test
    fun timerTabStartsPausesResumesAndStopsTheTimer() {
        open("DL_TIMER")
        val timer = screen() as CreateAlarmFragment
        assertEquals(View.VISIBLE, timer.binding.timerContainer.visibility)
        timer.binding.startButton.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.continue_btn).performClick()
        assertEquals(app.getString(R.string.toast_time_error), ShadowToast.getTextOfLatestToast())

        timer.binding.minutePicker.value = 1
        timer.binding.secondPicker.value = 5
        timer.binding.startButton.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.continue_btn).performClick()
        val start = shadowOf(app).nextStartedService
        assertEquals("ACTION_START" to 65L, start.action to start.getLongExtra("time", 0))
        val service = Robolectric.buildService(TimerService::class.java, start).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("00:01:03", timer.binding.textViewTime.text.toString())

        timer.binding.stopButton.performClick()
        assertEquals("ACTION_PAUSE", shadowOf(app).nextStartedService.action)
        assertEquals(app.getString(R.string.resume), timer.binding.stopButton.text.toString())
        service.withIntent(Intent("ACTION_PAUSE")).startCommand(0, 2)
        timer.binding.stopButton.performClick()
        assertEquals("ACTION_RESUME", shadowOf(app).nextStartedService.action)

        timer.binding.startButton.performClick()
        assertEquals("ACTION_STOP", shadowOf(app).nextStartedService.action)
        assertEquals(View.VISIBLE, timer.binding.pickerContainer.visibility)

        // System back on the timer tab returns to the alarm tab, as the toolbar arrow does.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.alarmFragment, activity.navController.currentDestination?.id)
        assertTrue(timer.binding.imagePreview2.isChecked)
    }
}
