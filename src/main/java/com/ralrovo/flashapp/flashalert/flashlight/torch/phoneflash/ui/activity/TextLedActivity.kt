/*
 * Builds a scrolling LED text screen. onCreate reads the saved colors, text, size, speed and
 * direction from FlashPreferences and applies them to viewLed, the seek bars, the swatches and the
 * direction tabs, then starts the scroll loop. User edits go through listener objects that each
 * get this activity plus an integer selector. updateScrollDirection and updateIconTint keep the
 * tabs and the preview icon in step with the chosen values.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.annotation.ColorInt
import androidx.activity.OnBackPressedCallback
import app.base.BaseBindingActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ActivityTextLedBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.TextMotionDirection
import androidx.core.content.ContextCompat
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import app.settings.FlashPreferences

class TextLedActivity : BaseBindingActivity<ActivityTextLedBinding>(ActivityTextLedBinding::inflate) {

    /**
     * Null until onCreate runs. The stored int may be a color resource id or a plain color, so it
     * is resolved later with a try/catch fallback.
     */
    var bgColor: Int? = null
    var textColor: Int? = null
    var ledText = "Enter your text"
    var textSize = 40f
    var scrollSpeed = 5
    var scrollDirection = TextMotionDirection.DIRECTION_RIGHT_TO_LEFT
    var preferences: FlashPreferences? = null

    /**
     * It is created disabled, so while it stays disabled the dispatcher skips it and back presses
     * get the default handling.
     */
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backCallback)

        this.hideSystemBars()
        this.preferences = FlashPreferences(this)
        binding.viewLed.setBackgroundColor(Color.TRANSPARENT)

        // These defaults are resource ids, not color values.
        this.bgColor = this.preferences?.prefs?.getInt("LED_BG_COLOR", R.color.color_black)
        this.textColor = this.preferences?.prefs?.getInt("LED_TEXT_COLOR", R.color.yellow_a400)
        // The stored default is the upper-case text; the field's own initial value is kept only
        // when preferences or prefs are null.
        this.ledText = this.preferences?.prefs?.getString("LED_TEXT", "ENTER YOUR TEXT") ?: this.ledText
        this.textSize = this.preferences?.prefs?.getFloat("LED_TEXT_SIZE", 40f) ?: this.textSize
        this.scrollSpeed = this.preferences?.prefs?.getInt("LED_TEXT_SPEED", 5) ?: this.scrollSpeed
        this.scrollDirection = if (this.preferences?.prefs?.getBoolean("LED_IS_LEFT", true) == true) {
            TextMotionDirection.DIRECTION_RIGHT_TO_LEFT
        } else TextMotionDirection.DIRECTION_LEFT_TO_RIGHT

        val bannerView: View = AHandler.getInstance().getBannerHeader(this@TextLedActivity, EngineAnalyticsConstant.TETX_LED_PAGE)
        binding.bannerContainer.addView(bannerView)

        val desiredColor = this.bgColor ?: R.color.color_black
        // A valid resource id resolves to its color. Any other value makes getColor throw
        // Resources.NotFoundException, and the value is then used as the color as it is.
        val color = try {
            ContextCompat.getColor(this@TextLedActivity, desiredColor)
        } catch (e: Resources.NotFoundException) {
            desiredColor
        }
        binding.ledContainer.setBackgroundColor(color)

        // The filter is set before setText, so a saved text longer than 50 characters is cut when
        // loaded. The watcher added before setText also sees that first text.
        binding.etLedText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        binding.etLedText.addTextChangedListener(InputTextWatcher(this@TextLedActivity, 0))
        binding.etLedText.setText(this.ledText)

        binding.viewLed.setLedTextSize(this.textSize)
        // The text size slider runs from 0 to 120; the max is set first so sizes above 130 are kept.
        binding.sbTextSize.setMax(120)
        // Progress is size minus 30, so the default 40f shows as 10 and the top position, 120,
        // stands for 150. Sizes under 30 give a negative progress, which the bar clamps to 0.
        binding.sbTextSize.setProgress(this.textSize.toInt() - 30)
        binding.sbTextSize.setOnSeekBarChangeListener(TextLedSeekListener(this@TextLedActivity, 0))

        binding.viewLed.setScrollSpeed(this.scrollSpeed)
        binding.sbTextSpeed.setMax(10)
        binding.sbTextSpeed.setProgress(this.scrollSpeed)
        binding.sbTextSpeed.setOnSeekBarChangeListener(TextLedSeekListener(this@TextLedActivity, 1))

        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this@TextLedActivity, 4))
        binding.ivBgColorPicker.setOnClickListener(ColorPickClickListener(this@TextLedActivity, binding, 0))
        binding.ivTextColorPicker.setOnClickListener(ColorPickClickListener(this@TextLedActivity, binding, 1))
        binding.ivPreviewAction.setOnClickListener(ActionClickListener(this@TextLedActivity, 5))

        // Each swatch gets its own ColorSelectListener holding a color resource id. The last
        // argument (0 here, 1 for the text swatches) is all that tells the two sets apart.
        val backgroundColors = mapOf(
            binding.ivBgColor1 to R.color.black,
            binding.ivBgColor2 to R.color.white,
            binding.ivBgColor3 to R.color.red,
            binding.ivBgColor4 to R.color.blue,
            binding.ivBgColor5 to R.color.yellow_a400
        )
        for ((swatch, colorRes) in backgroundColors) swatch.setOnClickListener(
            ColorSelectListener(this@TextLedActivity, colorRes, binding, 0)
        )

        val textColors = mapOf(
            binding.ivTextColor1 to R.color.black,
            binding.ivTextColor2 to R.color.white,
            binding.ivTextColor3 to R.color.red,
            binding.ivTextColor4 to R.color.blue,
            binding.ivTextColor5 to R.color.yellow_a400
        )
        for ((swatch, colorRes) in textColors) swatch.setOnClickListener(
            ColorSelectListener(
                this@TextLedActivity,
                colorRes,
                binding,
                1
            )
        )

        // This runs after scrollDirection is loaded, so the highlighted tab and the view's
        // direction match the saved choice.
        this.updateScrollDirection()

        binding.tvRightToLeft.setOnClickListener(ActionClickListener(this@TextLedActivity, 0))
        binding.tvLeftToRight.setOnClickListener(ActionClickListener(this@TextLedActivity, 1))
        binding.tvSave.setOnClickListener(ActionClickListener(this@TextLedActivity, 2))
        binding.tvReset.setOnClickListener(ActionClickListener(this@TextLedActivity, 3))

        val textColor = try {
            ContextCompat.getColor(this@TextLedActivity, this.textColor ?: 0)
        } catch (e: Resources.NotFoundException) {
            this.textColor ?: 0
        }
        binding.viewLed.setLedTextColor(textColor)
        binding.viewLed.setFontFamily("text_led_font")
        // Start scrolling only once
        if (!binding.viewLed.running.getAndSet(true)) {
            binding.viewLed.handler.post(binding.viewLed.scrollRunnable)
        }
    }

    /**
     * Gives the current direction's tab the rounded blue background, clears the other tab, and
     * passes the direction to viewLed. It must be called after each change to scrollDirection.
     */
    fun updateScrollDirection() {
        if (this.scrollDirection == TextMotionDirection.DIRECTION_RIGHT_TO_LEFT) {
            binding.tvRightToLeft.background = ContextCompat.getDrawable(this, R.drawable.bg_solid_blue_rounded)
            binding.tvLeftToRight.background = null
        } else {
            binding.tvRightToLeft.background = null
            binding.tvLeftToRight.background = ContextCompat.getDrawable(this, R.drawable.bg_solid_blue_rounded)
        }
        binding.viewLed.setScrollDirection(scrollDirection)
    }

    /**
     * A color counts as light only when red, green and blue are all above 240. For example, (255,
     * 255, 255) gets a black tint, while (240, 255, 255) does not, and its tint is cleared.
     */
    fun updateIconTint(@ColorInt color: Int) {
        val isLightBG = (Color.red(color) > 240) && (Color.green(color) > 240) && (Color.blue(color) > 240)
        if (isLightBG) {
            binding.ivPreviewAction.imageTintList = ColorStateList.valueOf(Color.BLACK)
        } else {
            binding.ivPreviewAction.imageTintList = null
        }
    }
}
