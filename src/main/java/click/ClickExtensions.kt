package click

import android.view.View
import clicks.ClickUtils

/**
 * Sets the listener so that a quick second tap is ignored.
 */
fun View.setWrappedClickListener(listener: View.OnClickListener) {
    ClickUtils.setWrappedClickListener(this, listener)
}
