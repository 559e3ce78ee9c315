/*
 * Runs Robolectric tests of the flash alerts against shadowed camera, telephony, audio and
 * notification services. Each test changes stored preferences or system state, starts a service, a
 * screen or the FlashController, and then reads the shadow torch state. Blinking runs off the test
 * thread, so a lit torch is detected by polling with torchLights(). The stop paths are asserted
 * with a single read taken at once.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.settings.FlashPreferences
import com.google.gson.Gson
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.FlashlightForegroundService
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.NotificationService
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.FlashController
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils.startBlinkingForCalls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The torch, telephony and notification system are Robolectric's shadows. */
@RunWith(RobolectricTestRunner::class)
class FlashAlertsTest {
    /**
     * JUnit builds a new test instance for each test, so these fields are fetched again for every
     * test.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = FlashPreferences(app)
    private val cameraManager = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    @Before
    fun setUp() {
        addFlashCamera(app)
        // The torch starts off, so any later lit reading comes from the code under test.
        cameraManager.setTorchMode("0", false)
        // Allows all interruptions, so no do-not-disturb filter is active when a test starts.
        app.getSystemService(NotificationManager::class.java)!!
            .setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
    }

    @After
    fun tearDown() = resetAppSingletons()

    /** Waits for the blink loop (on Dispatchers.Default) to light the torch. */
    private fun torchLights(): Boolean {
        // 40 checks 25 ms apart poll for about one second and return on the first lit reading;
        // false means the torch never lit within that time.
        repeat(40) {
            if (shadowOf(cameraManager).getTorchMode("0")) return true
            Thread.sleep(25)
        }
        return false
    }

    @Test
    fun ringingCallBlinksTorchAndIdleStopsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        prefs.isIncomingCallsEnabled = true
        prefs.prefs.edit().putInt("flash_light_speed_pref", 1).apply()
        Robolectric.buildService(FlashlightForegroundService::class.java).create()
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))

        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING)
        // Runs the main-looper work queued by the call-state change before the torch is polled.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(torchLights())

        // The camera drops out for a moment (in use elsewhere or disconnected): blinking goes on.
        shadowOf(cameraManager).removeCamera("0")
        // The camera stays absent for 300 ms while the blink loop keeps running.
        Thread.sleep(300)
        addFlashCamera(app)
        // The torch is switched off again, so a lit reading afterwards shows that blinking resumed
        // rather than leftover state.
        cameraManager.setTorchMode("0", false)
        assertTrue(torchLights())

        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        shadowOf(Looper.getMainLooper()).idle()
        // This is a single read with no polling, so the torch must already be off once the looper
        // is idle.
        assertFalse(shadowOf(cameraManager).getTorchMode("0"))
    }

    /**
     * Builds a notification posted now from pkg, with id 1 and no tag, and hands it straight to
     * the listener.
     */
    private fun post(service: NotificationService, pkg: String) = service.onNotificationPosted(
        StatusBarNotification(pkg, pkg, 1, null, 0, 0, Notification(), Process.myUserHandle(), null, System.currentTimeMillis())
    )

    @Test
    fun notificationAlertOnFromTheHomeCardBlinksTorchForChosenAppOnly() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        prefs.flashEnabled = true
        // Lists the app's NotificationService in the secure setting as an enabled notification
        // listener.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            "${app.packageName}/.service.NotificationService")
        val (main, home) = home()
        // The switch must start off, so the click on the card is what turns it on.
        assertFalse(home.binding.switchNotification.isChecked)
        home.binding.cardNotificationAlert.performClick()
        assertTrue(home.binding.switchNotification.isChecked)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.notificationFlashFragment, main.navController.currentDestination?.id)
        // Stored the way the app list stores a choice.
        val chosen = prefs.getSelectedAppsPackageName().apply { add("com.chosen.app") }
        prefs.prefs.edit().putString("selected_apps_pref", Gson().toJson(chosen)).apply()
        val service = Robolectric.buildService(NotificationService::class.java).create().get()

        post(service, "com.other.app")
        // A package that is not in the selection must leave the torch dark for the whole
        // one-second poll.
        assertFalse(torchLights())

        post(service, "com.chosen.app")
        assertTrue(torchLights())
    }

    @Test
    fun continuousModeHoldsTorchAndBlinkingModeBlinksIt() {
        val controller = FlashController.getInstance(app)
        controller.setTorch(true)
        // Continuous mode is read once with no wait, so setTorch must change the torch before it
        // returns.
        assertTrue(shadowOf(cameraManager).getTorchMode("0"))
        controller.setTorch(false)
        assertFalse(shadowOf(cameraManager).getTorchMode("0"))

        controller.startBlinkingNormal()
        assertTrue(torchLights())
        controller.stopTorch()
        assertFalse(shadowOf(cameraManager).getTorchMode("0"))
    }

    @Test
    fun storedSilentModeSwitchStopsBlinkingInSilentMode() {
        app.getSystemService(AudioManager::class.java)!!.ringerMode = AudioManager.RINGER_MODE_SILENT
        prefs.prefs.edit().putBoolean("silent_model_pref", false).apply()

        FlashController.getInstance(app).startBlinkingWithDuration(3000)
        // The switch is stored as false and the ringer is silent, so the torch must stay dark for
        // the whole poll.
        assertFalse(torchLights())
    }

    @Test
    fun callBlinkCancelledWhileLitSwitchesTorchOff() = runBlocking {
        // The loop runs on Dispatchers.Default, which leaves the runBlocking thread free to poll
        // the torch.
        val blink = launch(Dispatchers.Default) {
            startBlinkingForCalls(this, cameraManager, "0", FlashController.getInstance(app))
        }
        assertTrue(torchLights())
        // cancelAndJoin waits until the coroutine has finished, so the next read sees its cleanup
        // after cancellation.
        blink.cancelAndJoin()
        assertFalse(shadowOf(cameraManager).getTorchMode("0"))
    }
}
