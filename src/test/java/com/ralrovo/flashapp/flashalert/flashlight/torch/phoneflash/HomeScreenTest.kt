/*
 * Drives the home fragment through Robolectric by tapping the master switch, the call card, the
 * notification card and their confirm dialogs. It then checks the stored preferences, the services
 * the activity started or stopped, the activities it launched and where navigation ended up. After
 * each tap the main looper is idled, so posted work and dialog transactions finish before the
 * asserts run. The shadow's queues of started and stopped services and activities are read in
 * order, and each read removes the intent it returns.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.settings.FlashPreferences
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.service.FlashlightForegroundService
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity.TransparentPermissionActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The flash-alert home screen: master switch, call alerts, notification alerts and the access overlay. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read builds a new FlashPreferences on the application context and sees
     * whatever the screen has stored by then.
     */
    private val prefs get() = FlashPreferences(context)

    @Before
    fun setUp() {
        // Installs a test WorkManager so any work the screens enqueue runs against it rather than
        // an uninitialised instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // Both permissions are granted up front so the screen's permission checks pass and the
        // flow reaches the app's own dialogs.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Finds the dialog by the tag it was shown with; the cast throws when no fragment has that
     * tag, which fails the test.
     */
    private fun HomeFragment.dialog(tag: String) = childFragmentManager.findFragmentByTag(tag) as DialogFragment

    @Test
    fun masterSwitchEnableTurnsTheCallFlashOnEachTimeAndCallCardTogglesIt() {
        val (main, home) = home()
        repeat(2) { round ->
            // The second round: master off (stops the service), on again, Enable again.
            if (round == 1) home.binding.switchHome.performClick()
            home.binding.switchHome.performClick()
            idle()
            assertTrue(prefs.flashEnabled)
            home.dialog("FlashEnableAlertDialog").dialog!!.findViewById<View>(R.id.btnYes).performClick()
            idle()
            assertTrue(prefs.isIncomingCallsEnabled)
            assertTrue(home.binding.switchCalls.isChecked)
            // Each round must record its own start of FlashlightForegroundService;
            // nextStartedService removes the intent it returns, so round 1 cannot pass on round
            // 0's start.
            assertEquals(FlashlightForegroundService::class.java.name, shadowOf(main).nextStartedService.component!!.className)
        }
        // Over both rounds exactly one stop is recorded, from switching the master off in round 1;
        // the null check right after proves there is no second one.
        assertEquals(FlashlightForegroundService::class.java.name, shadowOf(main).nextStoppedService.component!!.className)
        assertEquals(null, shadowOf(main).nextStoppedService)

        // With call alerts on, tapping the call card turns them off and stops the service again.
        home.binding.cardCallAlert.performClick()
        idle()
        assertFalse(prefs.isIncomingCallsEnabled)
        assertEquals(FlashlightForegroundService::class.java.name, shadowOf(main).nextStoppedService.component!!.className)
    }

    @Test
    fun notificationCardLeadsToAccessSettingsAndOverlayThenToTheAppList() {
        prefs.flashEnabled = true
        val (main, home) = home()
        home.binding.cardNotificationAlert.performClick()
        idle()
        home.dialog("notificationPermissionDialog").dialog!!.findViewById<View>(R.id.btnYes).performClick()
        // Confirming the dialog first opens the system notification-listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(main).nextStartedActivity.action)
        // The overlay is launched only after a delay, so a second of looper time passes before the
        // test looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val overlayIntent = shadowOf(main).nextStartedActivity
        assertEquals(TransparentPermissionActivity::class.java.name, overlayIntent.component!!.className)

        // Built from the exact intent the home screen sent, so the overlay gets the same extras.
        val overlay = Robolectric.buildActivity(TransparentPermissionActivity::class.java, overlayIntent).setup().get()
        // Listing this package's listener in the secure setting is what the overlay is expected to
        // detect as access granted.
        Settings.Secure.putString(context.contentResolver, "enabled_notification_listeners",
            "${context.packageName}/.service.NotificationService")
        // The overlay polls on its own timer thread, once a second.
        repeat(50) { if (!overlay.isFinishing) Thread.sleep(100).also { idle() } }
        // Once it sees access, the overlay checks its switch and finishes itself.
        assertTrue(overlay.binding.switchPermission.isChecked)
        assertTrue(overlay.isFinishing)

        // With access granted, the same card now navigates to the notification app list instead of
        // asking again.
        home.binding.cardNotificationAlert.performClick()
        idle()
        assertEquals(R.id.notificationFlashFragment, main.navController.currentDestination?.id)
        // The app list shows its own toolbar, not the app bar above it.
        assertEquals(View.GONE, main.binding.appBar.appBarLayout.visibility)
    }

    @Test
    fun touchClosesTheOverlay() {
        val overlay = Robolectric.buildActivity(TransparentPermissionActivity::class.java).setup().get()
        // A single ACTION_DOWN at the origin is enough, and no UP event follows.
        overlay.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertTrue(overlay.isFinishing)
    }
}
