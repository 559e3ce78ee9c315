/*
 * Robolectric tests of the main screen's tools, settings and app-list screens against a fake flash
 * camera. setUp builds a WorkManager, camera "0" with its torch off, and a fresh MainActivity, and
 * tearDown clears the app's singletons. shown() idles the looper and reads the nav host's current
 * fragment. bottomItem taps a bottom-nav child, and passGate taps the visible button of the newest
 * dialog. waitFor polls for results that arrive off the main thread, such as blinking and the app
 * list loading.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.settings.FlashPreferences
import com.application.appsrc.activity.LanguageActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity.ScreenFlashActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity.TextLedActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.dialogs.FlashModesDialog
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.AppListFragment
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.FlashlightFragment
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.fragments.SettingsFragment
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel.AppsViewModel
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

/** Flash tools, settings and the app list, from the main screen's bottom items and home card. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = FlashPreferences(app)
    /**
     * The torch state is read through this manager's shadow with the camera id "0" that
     * addFlashCamera registers.
     */
    private val camera = app.getSystemService(CameraManager::class.java)!!
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        addFlashCamera(app)
        // The torch is forced off at the start of each test, before MainActivity is built.
        camera.setTorchMode("0", false)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = resetAppSingletons()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(check: () -> Boolean) {
        // Up to 100 rounds of idling and 20 ms sleeps, about two seconds in all. The last check
        // fails with "timed out".
        repeat(100) { if (check()) return; idle(); Thread.sleep(20) }
        assertTrue("timed out", check())
    }

    private fun torch() = shadowOf(camera).getTorchMode("0")

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> shown(): T {
        idle()
        // The cast fails if fragmentHolder holds anything but a NavHostFragment.
        val host = main.supportFragmentManager.findFragmentById(R.id.fragmentHolder) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /** Taps bottom item [index] (0 flash alerts, 1 tools, 2 settings). */
    private fun <T : Fragment> bottomItem(index: Int): T {
        // The index is the child's position inside bottomNav, so reordering the menu changes which
        // screen each index opens.
        main.binding.bottomNav.getChildAt(index).performClick()
        return shown()
    }

    /** Goes on through the feature gate's prompt by the button it shows (continue, or watch an ad). */
    private fun passGate() {
        val dialog = ShadowDialog.getLatestDialog()
        // Takes the first of continue, watch-ad and watch-icon that is shown. first() throws if
        // none of them is.
        val buttons = listOf(R.id.continue_btn, R.id.watch_ad_btn, R.id.watch_iv).map { dialog.findViewById<View>(it) }
        buttons.first { it.isShown }.performClick()
        idle()
    }

    @Test
    fun torchSwitchTurnsTorchOnAndOffInEachMode() {
        val switch = bottomItem<FlashlightFragment>(1).binding.torchSwitch
        // In the default mode the torch follows each click at once.
        switch.performClick()
        assertTrue(torch())
        switch.performClick()
        assertFalse(torch())

        // In Blink mode the torch toggles asynchronously, so the test waits to see it on and then
        // off. Switching off must leave it off and store the light as disabled.
        prefs.setFlashType("Blink")
        switch.performClick()
        waitFor { torch() }
        waitFor { !torch() }
        switch.performClick()
        assertFalse(torch())
        assertFalse(prefs.getFlashToolsLightEnabled()!!)
    }

    @Test
    fun torchTurnedOnOutsideShowsInTheSwitch() {
        val tools = bottomItem<FlashlightFragment>(1)
        // The torch is set on the camera directly. After idling, the switch shows that change.
        camera.setTorchMode("0", true)
        idle()
        assertTrue(tools.binding.torchSwitch.isChecked)
    }

    @Test
    fun toolButtonsOpenTheirScreens() {
        var tools = bottomItem<FlashlightFragment>(1)
        // The camera permission is granted first, so the torch button navigates to cameraFragment.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        tools.binding.btnTorch.performClick()
        assertEquals(R.id.cameraFragment, main.navController.currentDestination?.id)
        main.navController.popBackStack()
        // The fragment is read again after popping back, so the later clicks go to the one now
        // shown.
        tools = shown()

        // Clears earlier starts, so the null check shows that the flash-screen button starts
        // nothing before the gate.
        shadowOf(main).clearNextStartedActivities()
        tools.binding.btnFlashScreen.performClick()
        assertEquals(null, shadowOf(main).nextStartedActivity)
        passGate()
        assertEquals(ScreenFlashActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        tools.binding.btnTextLed.performClick()
        assertEquals(TextLedActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        tools = shown()
        tools.binding.btnCompass.performClick()
        // With no sensors the compass button only shows a toast. Once magnetic-field and
        // accelerometer sensors are added, it navigates to compassFragment.
        assertEquals(app.getString(R.string.sensors_missing_for_compass), ShadowToast.getTextOfLatestToast())
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        tools.binding.btnCompass.performClick()
        assertEquals(R.id.compassFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun flashTypeDialogStoresTypeAndRefreshesLabel() {
        val settings = bottomItem<SettingsFragment>(2)
        settings.binding.flashTypeLayout.performClick()
        idle()
        // The flash-mode dialog is found by its "CustomDialog" tag. Its btn2 stores "Blink", and
        // the settings label then shows string_value22.
        val dialog = settings.childFragmentManager.findFragmentByTag("CustomDialog") as FlashModesDialog
        dialog.binding.btn2.performClick()
        idle()
        assertEquals("Blink", prefs.getFlashType())
        assertEquals(app.getString(R.string.string_value22), settings.binding.flashTypeText.text.toString())
    }

    @Test
    fun ringerModeSwitchStoresItsPref() {
        val settings = bottomItem<SettingsFragment>(2)
        settings.binding.vibrateSwitch.performClick()
        // The preference reads true when absent, and one click stores false.
        assertFalse(prefs.prefs.getBoolean("vibrate_model_pref", true))
    }

    @Test
    fun languageOpensLanguageActivity() {
        bottomItem<SettingsFragment>(2).binding.languageLayout.performClick()
        assertEquals(LanguageActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    private fun install(pkg: String) {
        installLauncherApp(app, pkg)
        // Robolectric gives this app no icon unless one is set; the list shows it too.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable())
    }

    /** Opens the app list from the home screen's notification card, with access granted. */
    private fun appList(vararg packages: String): RecyclerView {
        packages.forEach(::install)
        // Enabled notification listeners are kept as flattened component names in this secure
        // setting. Listing the app's NotificationService there, with alerts enabled, makes the
        // home card open the app list.
        prefs.flashEnabled = true
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, "${app.packageName}.service.NotificationService").flattenToString())
        bottomItem<Fragment>(0).requireView().findViewById<View>(R.id.cardNotificationAlert).performClick()
        val list = shown<AppListFragment>().binding.recyclerView
        // The list fills asynchronously, so the test waits for at least one row.
        waitFor { list.adapter!!.itemCount > 0 }
        // Measuring and laying out a 1000 × 10000 area creates view holders, so
        // findViewHolderForAdapterPosition can find rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 10000)
        return list
    }

    private fun switchOf(list: RecyclerView, pkg: String): SwitchCompat {
        // indexOfFirst gives -1 for an absent package, and the !! on the missing holder then fails
        // the test.
        val position = (list.adapter as app.alarm.AppListAdapter).currentList.indexOfFirst { it.packageName == pkg }
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.selectionSwitch)
    }

    private fun stored() = prefs.getSelectedAppsPackageName()

    @Test
    fun appListShowsLaunchableAppsAndSwitchStoresChoice() {
        val list = appList("com.a.app")
        switchOf(list, "com.a.app").performClick()
        waitFor { "com.a.app" in stored() }
    }

    @Test
    fun appListBackFromAnotherScreenShowsItsListWithOneCollector() {
        appList("com.a.app")
        // Opens another screen from the drawer and pops back. The list must load again, and the
        // apps flow must still have exactly one collector, not one more per visit.
        main.binding.drawerContent.option1.performClick()
        idle()
        main.navController.popBackStack()
        val list = shown<AppListFragment>().binding.recyclerView
        waitFor { list.adapter!!.itemCount > 0 }
        assertEquals(1, ViewModelProvider(main)[AppsViewModel::class.java].mutableApps.subscriptionCount.value)
    }

    @Test
    fun choosingMoreThanTheLimitGoesThroughTheGate() {
        // Three apps are seeded as a JSON array. Switching on a fourth leaves it unstored until
        // the gate is passed.
        prefs.prefs.edit().putString("selected_apps_pref", "[\"com.a.app\",\"com.b.app\",\"com.c.app\"]").apply()
        val list = appList("com.a.app", "com.b.app", "com.c.app", "com.d.app")
        switchOf(list, "com.d.app").performClick()
        idle()
        assertFalse("com.d.app" in stored())
        passGate()
        waitFor { "com.d.app" in stored() }
    }
}
