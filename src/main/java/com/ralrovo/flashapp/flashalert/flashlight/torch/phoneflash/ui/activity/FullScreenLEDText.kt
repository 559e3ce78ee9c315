/*
 * Shows saved LED text full screen in landscape, scrolling over a solid background until the close
 * image is tapped. onCreate reads the text, colors, size, speed and direction from the
 * "flash_light_prefs" preferences and passes them to the ledText view before starting its scroll
 * loop. A stored color may be a resource id or an already resolved color int, so each one is tried
 * as a resource first and kept unchanged if the lookup fails.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import app.base.BaseBindingActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ActivityFullScreenLedtextBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.TextMotionDirection

class FullScreenLEDText : BaseBindingActivity<ActivityFullScreenLedtextBinding>(ActivityFullScreenLedtextBinding::inflate) {

    companion object {
        const val DEFAULT_VALUE = 0
    }
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is requested before super.onCreate so the layout is inflated in landscape
        // from the start.
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        super.onCreate(savedInstanceState)
        hideSystemBars()
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        val prefs = getSharedPreferences("flash_light_prefs", Context.MODE_PRIVATE)
        // Both defaults are resource ids, so they are resolved below in the same way as a stored
        // resource id.
        var colorBackgroundLED = prefs.getInt("LED_BG_COLOR", R.color.white)
        var ledColor = prefs.getInt("LED_TEXT_COLOR", R.color.colorPrimary)

        val text = prefs.getString("LED_TEXT", "ENTER YOUR TEXT")
        val fontSize = prefs.getFloat("LED_TEXT_SIZE", 40f)
        val speed = prefs.getInt("LED_TEXT_SPEED", 5)
        val isLeft = prefs.getBoolean("LED_IS_LEFT", true)

        // isLeft true scrolls the text right to left, and false scrolls it left to right.
        val direction = if (isLeft) {
            TextMotionDirection.DIRECTION_RIGHT_TO_LEFT
        } else {
            TextMotionDirection.DIRECTION_LEFT_TO_RIGHT
        }
        binding.apply {

            // Stored values may be a color resource id or an already resolved color
            try {
                colorBackgroundLED =
                    ContextCompat.getColor(this@FullScreenLEDText, colorBackgroundLED)
            } catch (ignored: Resources.NotFoundException) {
            }
            container.setBackgroundColor(colorBackgroundLED)
            // The background counts as near-white only when every channel is above 240, for
            // example 245, 250, 255. In that case the close image is tinted black so it stays
            // visible; any darker channel clears the tint.
            if (Color.red(colorBackgroundLED) > 240 && Color.green(colorBackgroundLED) > 240 && Color.blue(
                    colorBackgroundLED
                ) > 240
            ) {
                imageView.imageTintList = ColorStateList.valueOf(Color.BLACK);
            }
            else{
                imageView.imageTintList = null;
            }
            val displayText = text ?: "Enter your text"


            ledText.apply {
                setText(displayText)
                try {
                    ledColor = ContextCompat.getColor(this@FullScreenLEDText, ledColor)
                } catch (ignored: Resources.NotFoundException) {
                }
                setLedTextColor(ledColor)
                var bgColor = DEFAULT_VALUE
                try {
                    // 0 is tried as a resource id. If no resource is found, the value stays 0,
                    // which as a color int is fully transparent.
                    bgColor = ContextCompat.getColor(this@FullScreenLEDText, bgColor)
                } catch (ignored: Resources.NotFoundException) {
                }
                setLedBackgroundColor(bgColor)
                // The stored size is tripled for display, so the default 40 becomes 120.
                setLedTextSize(fontSize * 3)
                setScrollSpeed(speed)
                setScrollDirection(direction)

                setBold(true)

                setFontFamily("text_led_font")
                // Start scrolling only if it is not already running
                if (!running.getAndSet(true)) {
                    handler.post(scrollRunnable)
                }

            }
            val onClickListener = View.OnClickListener {
                finish()
            }
            imageView.setOnClickListener(onClickListener)

        }
    }

}
