/*
 * Opens the text LED editor and the screen-flash activity the way MainActivity does for a
 * click_value deep link. It then checks what the editor writes to its shared preferences file and
 * what the screen-flash bars do to the gradient colour and the window brightness. openFromMain
 * builds MainActivity with the link, takes the activity intent it started and builds the target
 * from that same intent. That way each test follows the same route a user takes.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity.FullScreenLEDText
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity.ScreenFlashActivity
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
import org.robolectric.android.controller.ActivityController

/** Text LED and screen flash, opened as their DL_* links open them from the main screen. */
@RunWith(RobolectricTestRunner::class)
class LedAndScreenFlashTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The same preferences file the editor writes to; mode 0 is private mode.
     */
    private val prefs = app.getSharedPreferences("flash_light_prefs", 0)

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun <T : Activity> openFromMain(link: String, type: Class<T>): ActivityController<T> {
        val intent = Intent(app, MainActivity::class.java).putExtra("click_value", link)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // MainActivity starts the target during setup, so the intent is already queued by the time
        // setup returns.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        // Building from the started intent keeps any extras MainActivity put on it.
        return Robolectric.buildActivity(type, next).setup()
    }

    @Test
    fun textLedSavesSurvivesMainStartPreviewsAndResets() {
        val led = openFromMain("DL_TEXT_LED", TextLedActivity::class.java).get()
        with(led.binding) {
            etLedText.setText("HELLO")
            sbTextSize.progress = 50
            sbTextSpeed.progress = 8
            ivTextColor3.performClick()
            ivBgColor4.performClick()
            tvLeftToRight.performClick()
            // Save writes every setting at once. The asserts below pin the stored form: size
            // progress 50 is stored as 80f, colour picks are stored as resource ids rather than
            // ARGB values, and Left to Right is stored as LED_IS_LEFT false.
            tvSave.performClick()
        }
        assertEquals("HELLO", prefs.getString("LED_TEXT", null))
        assertEquals(80f, prefs.getFloat("LED_TEXT_SIZE", 0f))
        assertEquals(8, prefs.getInt("LED_TEXT_SPEED", 0))
        assertEquals(R.color.red, prefs.getInt("LED_TEXT_COLOR", 0))
        assertEquals(R.color.blue, prefs.getInt("LED_BG_COLOR", 0))
        assertFalse(prefs.getBoolean("LED_IS_LEFT", true))

        // A new start of the main screen keeps the settings, and the editor shows them again
        val again = openFromMain("DL_TEXT_LED", TextLedActivity::class.java).get()
        assertEquals("HELLO", again.binding.etLedText.text.toString())

        again.binding.ivPreviewAction.performClick()
        val full = Robolectric.buildActivity(FullScreenLEDText::class.java, shadowOf(again).nextStartedActivity).setup().get()
        assertEquals("HELLO", full.binding.ledText.text)
        // The full-screen view is expected to draw the saved text at 240f, not at the 80f stored
        // by the editor.
        assertEquals(240f, full.binding.ledText.textPaint.textSize)

        again.binding.tvReset.performClick()
        // Reset writes the defaults back: the placeholder text, size 40f and the R.color.doubly
        // background.
        assertEquals("Enter your text", prefs.getString("LED_TEXT", null))
        assertEquals(40f, prefs.getFloat("LED_TEXT_SIZE", 0f))
        assertEquals(R.color.doubly, prefs.getInt("LED_BG_COLOR", 0))
    }

    @Test
    fun screenFlashStripSetsColourAndBarSetsBrightnessUntilLeaving() {
        val controller = openFromMain("DL_SCREEN_SPLASH", ScreenFlashActivity::class.java)
        val flash = controller.get()
        // Setting progress fires the listener as a drag would; at 50, the gradient's middle colour
        // (index 1) is expected to be #00A3FF.
        flash.binding.colorSeekBar.progress = 50
        assertEquals(Color.parseColor("#00A3FF"), (flash.binding.gradientView.background as GradientDrawable).colors!![1])

        flash.binding.brightnessSeekBar.progress = 30
        // Brightness follows progress over 100, so 30 gives 0.3.
        assertEquals(0.3f, flash.window.attributes.screenBrightness, 0.001f)
        // Pausing restores -1f, the window's value for no brightness override, so leaving the
        // screen hands brightness back to the system.
        controller.pause()
        assertEquals(-1f, flash.window.attributes.screenBrightness)
    }
}
