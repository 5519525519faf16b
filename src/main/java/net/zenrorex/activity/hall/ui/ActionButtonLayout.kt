package net.Zenrorex.activity.hall.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import app.callback.ZeroArgCallback

import app.callbacks.SwitchValueSupplier

import net.Zenrorex.R

/**
 * Compound view that inflates the booking telephone and visit buttons and hands their taps to the
 * stored callbacks. Both listeners start with default callbacks, so a callback is always stored.
 */
class ActionButtonLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val bookingTelButton: Button
    val bookingVisitButton: Button

    @JvmField var bookingTelListener: ZeroArgCallback = SwitchValueSupplier(28)
    @JvmField var bookingVisitListener: ZeroArgCallback = SwitchValueSupplier(28)

    init {
        View.inflate(context,R.layout.area_button_action_component_layout, this)
        bookingTelButton = findViewById(R.id.btn_booking_tel)
        bookingVisitButton = findViewById(R.id.btn_booking_visit)
        // The buttons call the callback stored at the time of the tap.
        bookingTelButton.setOnClickListener { bookingTelListener.invoke() }
        bookingVisitButton.setOnClickListener { bookingVisitListener.invoke() }
    }

    fun setOnBookingTelButtonClickedListener(onBookingTelButtonClickedListener: ZeroArgCallback) {
        this.bookingTelListener = onBookingTelButtonClickedListener
    }

    fun setOnBookingVisitButtonClickedListener(onBookingVisitButtonClickedListener: ZeroArgCallback) {
        this.bookingVisitListener = onBookingVisitButtonClickedListener
    }

}
