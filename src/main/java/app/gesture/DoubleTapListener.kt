/*
 * Reports every double tap as handled by returning true, so GestureDetector treats the gesture as
 * consumed.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent

import engine.app.serviceprovider.ApplovinMaxLoader

class DoubleTapListener(val provider: ApplovinMaxLoader) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(ev: MotionEvent): Boolean {
        ev.getX()
        ev.getY()
        return true
    }
}
