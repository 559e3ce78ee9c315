/*
 * Draws one line of text that moves horizontally across the view, stepped by a runnable posted to
 * a main-thread handler. The position is kept two ways: scrollOffset is the x where drawing
 * starts, and scrollProgress is the fraction of the path from fully off one edge to fully off the
 * other. Each setter that changes the text's width converts offset to progress, applies its
 * change, then converts back, so the text keeps its relative place.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.R
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.TextMotionDirection
import java.util.concurrent.atomic.AtomicBoolean
import runnables.ScrollRunnable

class ViewLed(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    internal val textPaint: Paint
    internal var scrollOffset = 0f

    internal var scrollSpeed: Int = 5
    internal var text: String = "ENTER YOUR TEXT"

    private var textSize: Float = 80f

    private var textColor: Int = Color.GREEN

    private var backgroundColor: Int = Color.BLACK

    private var bold: Boolean = false

    private var scrollProgress = 0f
    private var typeface: Typeface = Typeface.MONOSPACE

    internal var scrollDirection: TextMotionDirection = TextMotionDirection.DIRECTION_RIGHT_TO_LEFT

    private fun updateScrollOffset() {
        if (width <= 0) return

        val textWidth = textPaint.measureText(text)

        val scrollWidth = width + textWidth

        // The path is width + textWidth long. With width 400 and textWidth 100, right-to-left
        // progress 0 puts the text at 400, 0.5 at 150 and 1 at -100. Left-to-right runs from -100
        // to 400.
        scrollOffset = if (scrollDirection == TextMotionDirection.DIRECTION_LEFT_TO_RIGHT) {
            scrollProgress * scrollWidth - textWidth
        } else {
            width - scrollProgress * scrollWidth
        }
    }

    private fun updateScrollProgress() {
        if (width <= 0) return

        val textWidth = textPaint.measureText(text)
        val totalWidth = width + textWidth

        scrollProgress = if (scrollDirection == TextMotionDirection.DIRECTION_LEFT_TO_RIGHT) {
            (scrollOffset + textWidth) / totalWidth
        } else {
            (width - scrollOffset) / totalWidth
        }

        // An offset already past an edge clamps to 0 or 1, so converting back snaps the text to
        // that end of its path.
        scrollProgress = scrollProgress.coerceIn(0f, 1f)
    }

    internal val scrollRunnable: Runnable = ScrollRunnable(this, 6)

    private fun applyTypeface() {
        // Bold is layered over the stored base typeface, so a font change keeps the bold flag and
        // turning bold off restores the plain font.
        textPaint.typeface = if (bold) Typeface.create(typeface, Typeface.BOLD) else typeface
    }

    internal val running = AtomicBoolean(false)
    internal val handler = Handler(Looper.getMainLooper())
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching removes pending callbacks but leaves running unchanged, so a view re-attached
        // while running resumes scrolling.
        if (running.get())
            handler.post(scrollRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(scrollRunnable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        // Adding a third of the text size lowers the baseline so the glyphs sit near the centre;
        // height 200 and size 80 give about 126.7.
        val baseline = centerY + textPaint.textSize / 3

        canvas.drawText(text, scrollOffset, baseline, textPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val textWidth = textPaint.measureText(text)

        // A size change resets the text to the start of its path and drops any earlier progress.
        scrollOffset = if (scrollDirection == TextMotionDirection.DIRECTION_LEFT_TO_RIGHT) {
            -textWidth
        } else {
            width.toFloat()
        }
    }

    fun setBold(bold: Boolean) {
        updateScrollProgress()

        this.bold = bold
        applyTypeface()

        updateScrollOffset()
        invalidate()
    }

    fun setFontFamily(fontFamily: String) {
        updateScrollProgress()

        // A font resource of the given name is used; any other name keeps the LED's own font.
        val fontRes = context.resources.getIdentifier(fontFamily, "font", context.packageName)
        // If the fallback font cannot be loaded either, MONOSPACE is used.
        val typeface = ResourcesCompat.getFont(context, if (fontRes != 0) fontRes else R.font.toffee_medium) ?: Typeface.MONOSPACE
        this.typeface = typeface

        applyTypeface()

        updateScrollOffset()
        invalidate()
    }

    fun setFontFamilyFromResource(resId: Int) {
        try {
            updateScrollProgress()

            val typeface = ResourcesCompat.getFont(context, resId)
            // A null font leaves the current typeface and position unchanged.
            if (typeface != null) {
                this.typeface = typeface
                applyTypeface()

                updateScrollOffset()
                invalidate()
            }
        } catch (e: Exception) {
            this.typeface = Typeface.MONOSPACE
            applyTypeface()
        }
    }

    fun setLedBackgroundColor(color: Int) {
        backgroundColor = color
        setBackgroundColor(color)

        invalidate()
    }

    fun setLedTextColor(color: Int) {
        textColor = color
        textPaint.color = color

        invalidate()
    }

    fun setLedTextSize(size: Float) {
        updateScrollProgress()

        textSize = size
        textPaint.textSize = size

        updateScrollOffset()
        invalidate()
    }

    fun setScrollDirection(direction: TextMotionDirection) {
        if (direction != TextMotionDirection.DIRECTION_LEFT_TO_RIGHT
            && direction !=
            TextMotionDirection.DIRECTION_RIGHT_TO_LEFT
        ) {
            throw IllegalArgumentException(
                "Direction must be either DIRECTION_LEFT_TO_RIGHT or " +
                        "DIRECTION_RIGHT_TO_LEFT"
            )
        }

        if (scrollDirection != direction) {
            updateScrollProgress()

            // Mirror the progress so the text keeps its place when the direction flips
            scrollProgress = 1f - scrollProgress
            // Example: with width 400 and textWidth 100, right-to-left offset 300 is progress 0.2.
            // Flipped to 0.8, left-to-right gives 0.8 × 500 − 100 = 300, the same spot.
            scrollDirection = direction
            updateScrollOffset()
        }
    }

    fun setScrollSpeed(speed: Int) {
        scrollSpeed = speed
    }

    fun setText(text: String) {
        updateScrollProgress()

        this.text = text

        updateScrollOffset()
        invalidate()
    }

    init {
        // Properties are initialised first in declaration order, so the paint starts with
        // MONOSPACE, size 80 and green.
        textPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL

            typeface = this@ViewLed.typeface
        }

        textPaint.color = textColor
        textPaint.textSize = textSize

        setBackgroundColor(backgroundColor)
    }
}
