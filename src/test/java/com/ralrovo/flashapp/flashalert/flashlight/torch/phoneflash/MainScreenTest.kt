package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.view.GravityCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity.TextLedActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen: bottom navigation, drawer and deep links. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun open(clickValue: String? = null): MainActivity {
        val intent = Intent(context, MainActivity::class.java).putExtra("click_value", clickValue)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private val MainActivity.destination get() = navController.currentDestination?.id

    @Test
    fun bottomItemsOpenTheirScreensAndShowSelected() {
        val main = open()
        assertEquals(R.id.flashlightFragment, main.destination)
        for ((index, id) in listOf(1 to R.id.toolsFragment, 2 to R.id.settingsFragment, 0 to R.id.flashlightFragment)) {
            main.binding.bottomNav.getChildAt(index).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(id, main.destination)
            assertEquals(index, main.binding.bottomNav.selectedIndex)
        }
    }

    @Test
    fun drawerItemsDoTheirJobAndCloseTheDrawer() {
        val main = open()
        main.openDrawer()
        main.binding.drawerContent.option1.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.historyFragment, main.destination)
        assertFalse(main.binding.drawer.isDrawerOpen(GravityCompat.START))

        main.binding.drawerContent.option3.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun deepLinksOpenTheirScreens() {
        assertEquals(R.id.compassFragment, open("DL_COMPASS").destination)
        assertEquals(R.id.alarmFragment, open("DL_TIMER").destination)
        assertEquals(R.id.flashlightFragment, open("DL_UNKNOWN").destination)
        val led = open("DL_TEXT_LED")
        assertEquals(TextLedActivity::class.java.name, shadowOf(led).nextStartedActivity.component?.className)
    }
}
