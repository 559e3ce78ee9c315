/*
 * Paints a thin rounded rainbow stripe across the vertical middle of its bounds and reports which
 * colour lies at any point along it. The gradient spreads the same colour array evenly that
 * getStripeColor interpolates, so a colour read from a position matches what is drawn there. Alpha
 * and colour filter go straight to the single paint.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.customViews

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.graphics.ColorUtils

class GradientStripeDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val cornerRadius = 12f
    private val stripeHeight = 10f

    private val gradientColors = intArrayOf(
        0xFFFF0000.toInt(),  // đỏ
        Color.parseColor("#FF8A00"),  // cam
        0xFFFFFF00.toInt(),  // vàng
        Color.parseColor("#14FF00"),  // xanh lá
        Color.parseColor("#00A3FF"),  // xanh dương
        Color.parseColor("#0500FF"),  // tím
        Color.parseColor("#AD00FF"),  // tím nhạt
        Color.parseColor("#FF00C7"),
        0xFFFF0000.toInt(),
    )

    override fun draw(canvas: Canvas) {
        val rect = RectF(
            bounds.left.toFloat(),
            bounds.centerY() - stripeHeight / 2f,
            bounds.right.toFloat(),
            bounds.centerY() + stripeHeight / 2f
        )
        // The shader is rebuilt on every draw so it follows the current bounds. Null positions
        // spread the colours evenly, and because the array starts and ends with the same red, the
        // stripe closes its loop.
        paint.shader = LinearGradient(
            rect.left, rect.top,
            rect.right, rect.top,
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    /**
     * The stripe's colour at a fraction 0..1 of its width, blended between the two nearest
     * colours as the evenly spread gradient draws it, e.g. 0.5 gives the fifth colour, #00A3FF.
     */
    fun getStripeColor(fraction: Float): Int {
        val position = fraction.coerceIn(0f, 1f) * (gradientColors.size - 1)
        // Capping the index at size - 2 keeps index + 1 in range at fraction 1: position 8 becomes
        // index 7 with ratio 1, the last colour. Fraction 0.3 gives position 2.4 and index 2,
        // which is 40% of the way from the third colour to the fourth.
        val index = position.toInt().coerceAtMost(gradientColors.size - 2)
        return ColorUtils.blendARGB(gradientColors[index], gradientColors[index + 1], position - index)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
