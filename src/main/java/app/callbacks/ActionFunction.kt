package app.callbacks

import android.view.View
import android.widget.FrameLayout

/**
 * Sizes a view to size by size (mode 0, the one mode the app uses).
 */
class ActionFunction(val size:Int, val mode:Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val view = p1 as View
        // The view must sit in a FrameLayout, or this cast throws.
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.width = this.size
        params.height = this.size
        view.layoutParams = params
        return Unit
    }
}
