package runnables

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.TextMotionDirection
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.customViews.ViewLed

/**
 * One scroll step of a ViewLed (kind 6, the only kind the project builds). While the view is
 * running, the text moves by scrollSpeed pixels, re-enters from the start edge once it has fully
 * left, and the step is posted again about every frame (16 ms).
 */
class ScrollRunnable(private val view: ViewLed, private val kind: Int) : Runnable {
    override fun run() {
        if (!view.running.get()) return
        val textWidth = view.textPaint.measureText(view.text)
        if (view.scrollDirection == TextMotionDirection.DIRECTION_LEFT_TO_RIGHT) {
            view.scrollOffset += view.scrollSpeed
            if (view.scrollOffset > view.width) view.scrollOffset = -textWidth
        } else {
            view.scrollOffset -= view.scrollSpeed
            if (view.scrollOffset < -textWidth) view.scrollOffset = view.width.toFloat()
        }
        view.invalidate()
        view.handler.postDelayed(this, 16)
    }
}
