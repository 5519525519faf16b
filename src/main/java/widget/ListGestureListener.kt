package widget

import android.view.GestureDetector
import android.view.MotionEvent
import app.ui2.ScrollDirectionListener

/**
 * Tells the listener which way a list is scrolled: forward (content moves up) or backward.
 */
class ListGestureListener(val listener: ScrollDirectionListener) : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (distanceY > 0) {
            listener.onScrollForward()
        } else if (distanceY < 0) {
            listener.onScrollBackward()
        }
        return false
    }
}
