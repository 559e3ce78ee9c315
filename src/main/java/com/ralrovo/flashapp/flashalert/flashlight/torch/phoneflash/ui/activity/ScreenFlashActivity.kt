/*
 * Turns the screen into a colored light. It shows a radial glow whose middle color comes from a
 * stripe seek bar, while a second seek bar sets the window brightness. The brightness field
 * carries the chosen level across pause and resume: onPause hands brightness back to the system,
 * and onResume reapplies the stored level. A banner from AHandler is added to the top container on
 * creation.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.base.BaseBindingActivity
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ActivityScreenFlashBinding
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.customViews.GradientStripeDrawable
import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant

class ScreenFlashActivity : BaseBindingActivity<ActivityScreenFlashBinding>(ActivityScreenFlashBinding::inflate) {

    /**
     * This is the window brightness fraction, kept between 0.1 and 1 by the seek bar listener. It
     * starts at full, matching the brightness bar set to its maximum.
     */
    private var brightness = 1f
    private fun setGradientBackground(color: Int) {
        val gradient = GradientDrawable()
        gradient.shape = GradientDrawable.OVAL
        gradient.gradientType = GradientDrawable.RADIAL_GRADIENT
        gradient.gradientRadius = 180f
        val white = Color.parseColor("#FFFFFF")
        // Colors run from the center to the edge: softened white, then the chosen color, then
        // transparent, giving a glow that fades out.
        gradient.colors =
            intArrayOf(
                Color.argb(127, Color.red(white), Color.green(white), Color.blue(white)),
                color,
                Color.TRANSPARENT
            ) // 50% alpha
        binding.gradientView.background = gradient
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemBars()
        binding.apply {
            bannerContainer.addView(
                AHandler.getInstance().getBannerHeader(
                    this@ScreenFlashActivity,
                    EngineAnalyticsConstant.SCREEN_FLASH
                )
            )

            // The same drawable instance serves as the bar's track and as the source of colors in
            // the listener below.
            val progressDrawable = GradientStripeDrawable()
            colorSeekBar.progressDrawable = progressDrawable

            setGradientBackground(ContextCompat.getColor(this@ScreenFlashActivity, R.color.red))

            colorSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Progress is turned into a fraction of max before the color lookup; for
                    // example, 50 of 100 gives 0.5.
                    val color: Int = progressDrawable.getStripeColor(progress / colorSeekBar.max.toFloat())
                    setGradientBackground(color)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
            // This is set before the listener is attached, so it fires no callback and brightness
            // keeps its initial value of 1.
            brightnessSeekBar.progress = brightnessSeekBar.max
            brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The floor of 0.1 keeps the screen from going fully dark; for example,
                    // progress 30 of 100 gives 0.3.
                    brightness = (progress / brightnessSeekBar.max.toFloat()).coerceIn(0.1f, 1f)
                    val layoutParams = window.attributes
                    layoutParams.screenBrightness = brightness

                    window.attributes = layoutParams
                    // Alpha is floored at 0.5, so at brightness 0.3 the content is drawn at half
                    // opacity.
                    root.alpha = (brightness.coerceIn(0.5f, 1f))
                    }



                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
        }
    }


    override fun onPause() {
        super.onPause()
        val layoutParams = window.attributes
        // The value -1 removes this window's override, so the system brightness applies while the
        // activity is not in front.
        layoutParams.screenBrightness = -1.0f
        window.attributes = layoutParams
    }

    override fun onResume() {
        super.onResume()
        val layoutParams = window.attributes
        // Restores the last chosen level, or 1 if the bar was never moved.
        layoutParams.screenBrightness = brightness
        window.attributes = layoutParams
    }

}
