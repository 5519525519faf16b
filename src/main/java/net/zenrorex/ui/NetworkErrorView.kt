/*
 * An error panel inflated from ui_network_error whose reload button callers wire through
 * setOnClickListener.
 */
package net.Zenrorex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks2.SwitchingClickListener
import app.ui2.CalendarRefreshListener
import net.Zenrorex.R
import app.support2.AppUtils

class NetworkErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs){

    val reloadButton: View

    init {
        inflate(context, R.layout.ui_network_error, this)
        reloadButton = findViewById(R.id.network_error_reload_button)
    }

    /**
     * This overload leaves the view's own click listener alone; it wraps the listener in a
     * SwitchingClickListener and attaches it only to reloadButton through
     * AppUtils.setWrappedClickListener.
     */
    fun setOnClickListener(listener: CalendarRefreshListener) {
        val clickListener = SwitchingClickListener(29, listener)
        AppUtils.setWrappedClickListener(reloadButton, clickListener)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

}
