package util

import android.view.View

/**
 * A bar that slides away while a list scrolls forward: state 2 shown, 1 hidden (moved down by
 * hiddenY pixels).
 */
class FloatingViewController(val view: View, height: Int) {
    var state = 2
    val hiddenY: Float = height.toFloat()
}
