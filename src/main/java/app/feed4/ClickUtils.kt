package app.feed4

import android.os.SystemClock
import android.view.View
import click.AreaFilter

/**
 * Sets click listeners that ignore a second tap within 500 ms of the last accepted one.
 */
object ClickUtils {
    /** A null view is skipped, so optional views need no check at the call site. */
    @JvmStatic
    fun setClickListenerSafe(view: View?, listener: View.OnClickListener?) {
        view?.setWrappedClickListener(listener)
    }

    @JvmStatic
    fun setOnClick(view: View?, listener: View.OnClickListener?) = setClickListenerSafe(view, listener)

    @JvmStatic
    fun setWrappedClickListener(view: View, listener: View.OnClickListener?) = view.setWrappedClickListener(listener)
}

/** A null listener clears the view's listener. */
fun View.setWrappedClickListener(listener: View.OnClickListener?) {
    if (listener == null) {
        setOnClickListener(null)
        return
    }
    setOnClickListener { v ->
        if (AreaFilter.accept(SystemClock.elapsedRealtime())) {
            listener.onClick(v)
        }
    }
}
