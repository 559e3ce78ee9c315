/*
 * Checks MainActivity's navigation: the bottom bar items, the drawer entries, the toolbar menu
 * icon, back press on the home destination and click_value deep links. open starts the activity
 * with an optional link and idles the main looper so navigation begun during setup has finished.
 * destination reads the nav controller's current id. Robolectric draws no frames, so drawer slides
 * are stepped by settle before any open or closed check.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity.TextLedActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.exitapp.ExitAdsType2Activity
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
import java.time.Duration

/** The main screen: bottom navigation, drawer and deep links. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // Granted up front so the app's notification-permission check passes during setup.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun open(clickValue: String? = null): MainActivity {
        // A null clickValue is still put as an extra; the deep-link test passes a link name
        // instead.
        val intent = Intent(context, MainActivity::class.java).putExtra("click_value", clickValue)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private val MainActivity.destination get() = navController.currentDestination?.id

    @Test
    fun bottomItemsOpenTheirScreensAndShowSelected() {
        val main = open()
        assertEquals(R.id.flashlightFragment, main.destination)
        // Pairs of tab index and destination; the last pair brings the bar back to its first item,
        // so the loop also checks a return.
        for ((index, id) in listOf(1 to R.id.toolsFragment, 2 to R.id.settingsFragment, 0 to R.id.flashlightFragment)) {
            main.binding.bottomNav.getChildAt(index).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(id, main.destination)
            // The bar's selectedIndex must follow the tap, not only the destination.
            assertEquals(index, main.binding.bottomNav.selectedIndex)
        }
    }

    @Test
    fun drawerItemsDoTheirJobAndCloseTheDrawer() {
        val main = open()
        main.openDrawer()
        main.binding.drawer.settle()
        // option1 opens the capture history and must also close the drawer.
        main.binding.drawerContent.option1.performClick()
        main.binding.drawer.settle()
        assertEquals(R.id.historyFragment, main.destination)
        assertFalse(main.binding.drawer.isDrawerOpen(GravityCompat.START))

        main.binding.drawerContent.option3.performClick()
        // option3 shares through a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)

        // option6 shows an About dialog whose message must contain 1.0; the message doubles as the
        // assert's failure text.
        main.binding.drawerContent.option6.performClick()
        val about = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
        assertTrue(about.toString(), about.contains("1.0"))
    }

    /**
     * The toolbar's navigation icon is an unnamed ImageButton child, so it is found by type; first
     * throws if the toolbar has no such child.
     */
    private fun Toolbar.clickNavigation() =
        (0 until childCount).map(::getChildAt).first { it is ImageButton }.performClick()

    /** Robolectric draws no frames, so the drawer's slide is stepped here as drawing would. */
    private fun DrawerLayout.settle() = repeat(20) {
        // Twenty 50 ms steps add up to a second of looper time, and computeScroll after each step
        // lets the drawer move its panel by the elapsed amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        computeScroll()
    }

    @Test
    fun menuIconOpensTheDrawerAndItsArrowClosesIt() {
        val main = open()
        main.binding.appBar.toolbar.clickNavigation()
        main.binding.drawer.settle()
        assertTrue(main.binding.drawer.isDrawerOpen(GravityCompat.START))
        // The drawer content has its own toolbar, and its navigation arrow closes the drawer.
        main.binding.drawerContent.toolbar.clickNavigation()
        main.binding.drawer.settle()
        assertFalse(main.binding.drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun backOnHomeOpensTheExitSheetWhoseCancelReturnsHome() {
        val main = open()
        // Back on the home destination starts the exit sheet activity instead of finishing
        // MainActivity.
        main.onBackPressedDispatcher.onBackPressed()
        val sheetIntent = shadowOf(main).nextStartedActivity
        assertEquals(ExitAdsType2Activity::class.java.name, sheetIntent.component!!.className)
        assertEquals("exit_type_2", sheetIntent.getStringExtra(EngineAnalyticsConstant.ExitPageType))

        val sheet = Robolectric.buildActivity(ExitAdsType2Activity::class.java, sheetIntent).setup().get()
        // The sheet shows as a dialog, and cancel_exit comes from the engine library's resources.
        ShadowDialog.getLatestDialog().findViewById<View>(engine.app.R.id.cancel_exit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.isFinishing)
        assertFalse(main.isFinishing)
        // Cancelling leaves MainActivity alive and still on the flashlight screen.
        assertEquals(R.id.flashlightFragment, main.destination)
    }

    @Test
    fun deepLinksOpenTheirScreens() {
        assertEquals(R.id.compassFragment, open("DL_COMPASS").destination)
        assertEquals(R.id.alarmFragment, open("DL_TIMER").destination)
        // An unrecognised link falls back to the flashlight start screen.
        assertEquals(R.id.flashlightFragment, open("DL_UNKNOWN").destination)
        // DL_TEXT_LED starts an activity rather than moving to a navigation destination.
        val led = open("DL_TEXT_LED")
        assertEquals(TextLedActivity::class.java.name, shadowOf(led).nextStartedActivity.component?.className)
    }
}
