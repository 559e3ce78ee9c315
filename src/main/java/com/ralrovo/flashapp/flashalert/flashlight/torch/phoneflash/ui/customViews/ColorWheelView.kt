/*
 * Renders a hue/saturation colour wheel into a bitmap off the main thread whenever the size
 * changes, then lets the user pick colours from it by touch. A pick reads the pixel under the
 * finger, moves a white ring there and reports the colour to the listener. setSelectedColor maps a
 * colour back to a ring position. A colour set before the bitmap exists is held until the bitmap
 * is published on the main thread.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.createBitmap
import kotlin.coroutines.CoroutineContext
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ColorWheelView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs), CoroutineScope {

    /**
     * cancelChildren in onDetachedFromWindow leaves this SupervisorJob active, so after
     * re-attaching, a later size change can still launch a render.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext


    private var wheelBitmap: Bitmap? = null
    // Color requested before the wheel bitmap was ready
    private var pendingColor: Int? = null


    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 5f
    }

    /**
     * Negative coordinates mean nothing is selected, and onDraw skips the ring until a touch or
     * setSelectedColor sets them.
     */
    private var selectedX = -1f
    private var selectedY = -1f

    private var colorChangeListener: ((Int) -> Unit)? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        coroutineContext.cancelChildren()
    }

    override fun onDraw(canvas: Canvas) {
        wheelBitmap?.let { bmp ->
            canvas.drawBitmap(bmp, 0f, 0f, bitmapPaint)
        }

        if (selectedX >= 0 && selectedY >= 0) {
            canvas.drawCircle(selectedX, selectedY, 20f, selectionPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        launch(Dispatchers.Default) {
            val cx = w / 2f
            val cy = h / 2f
            val radius = min(cx, cy)

            val bmp = createBitmap(w, h)
            // Value stays at 1 for every pixel, so the wheel holds only full-brightness colours.
            val hsv = floatArrayOf(0f, 0f, 1f)
            val pixels = IntArray(w * h)

            // Hue follows the angle around the center, saturation the distance from it
            for (y in 0 until h) {
                for (x in 0 until w) {
                    val dx = x - cx
                    val dy = y - cy
                    val dist = hypot(dx.toDouble(), dy.toDouble()).toFloat()
                    val index = y * w + x

                    // Example: a 200 by 100 view gives cx 100, cy 50 and radius 50. Pixel (150,
                    // 50) has dist 50, which is not beyond the radius, so it becomes hue 0 at
                    // saturation 1, pure red. Pixel (0, 0) is about 111.8 away and stays
                    // transparent.
                    if (dist > radius) {
                        pixels[index] = Color.TRANSPARENT
                        continue
                    }

                    // atan2 gives -180..180 degrees, and adding 360 then taking the remainder maps
                    // that to 0..360. Screen y grows downward, so hue rises clockwise; the point
                    // straight below the centre has hue 90.
                    val angle = (Math.toDegrees(atan2(dy, dx).toDouble()) + 360) % 360
                    hsv[0] = angle.toFloat()
                    hsv[1] = (dist / radius).coerceIn(0f, 1f)
                    pixels[index] = Color.HSVToColor(hsv)
                }
            }

            bmp.setPixels(pixels, 0, w, 0, 0, w, h)

            // The bitmap is stored on the main thread before the pending colour is applied, so
            // setSelectedColor no longer takes its early-return path.
            withContext(Dispatchers.Main) {
                wheelBitmap = bmp
                invalidate()
                pendingColor?.let {
                    setSelectedColor(it)
                    pendingColor = null
                }
            }
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            val x = event.x.toInt().coerceIn(0, width - 1)
            val y = event.y.toInt().coerceIn(0, height - 1)

            wheelBitmap?.let { bmp ->
                val selectedColor = bmp.getPixel(x, y)
                // Transparent pixels lie outside the circle, so touches there keep the previous
                // selection and fire no callback.
                if (Color.alpha(selectedColor) != 0) {
                    selectedX = x.toFloat()
                    selectedY = y.toFloat()
                    colorChangeListener?.invoke(selectedColor)
                    invalidate()
                }
            }
        }
        // Returning true also consumes ACTION_DOWN, which lets the view keep receiving the MOVE
        // events of a drag.
        return true
    }

    fun setOnColorChangeListener(listener: (Int) -> Unit) {
        colorChangeListener = listener
    }

    /**
     * Inverts the wheel mapping: hue gives the angle and saturation the fraction of the radius, so
     * red at saturation 1 lands at (cx + radius, cy). The colour's value plays no part, and no
     * listener is called.
     */
    fun setSelectedColor(color: Int) {
        if (wheelBitmap == null) {
            pendingColor = color
            return
        }

        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(cx, cy)
        val angle = Math.toRadians(hsv[0].toDouble())
        val dist = hsv[1] * radius
        selectedX = (cx + dist * cos(angle)).toFloat()
        selectedY = (cy + dist * sin(angle)).toFloat()
        invalidate()
    }
}
