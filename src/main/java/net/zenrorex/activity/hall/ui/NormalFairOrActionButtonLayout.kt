/*
 * Stacks a NormalFairLayout and an ActionButtonLayout from one inflated layout. Callers wire all
 * three button callbacks through this parent instead of reaching into the children.
 */
package net.Zenrorex.activity.hall.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.callback.ZeroArgCallback
import net.Zenrorex.R

class NormalFairOrActionButtonLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val normalFairLayout: NormalFairLayout
    val actionButtonLayout: ActionButtonLayout

    init {
        orientation = VERTICAL
        inflate(getContext(), R.layout.wedding_client_top_area_normal_fair_or_area_action_button_layout, this)

        normalFairLayout = this.findViewById(R.id.normal_fair_layout)
        actionButtonLayout = this.findViewById(R.id.action_button_layout)
    }

    /**
     * Passes the callback straight to the action button child. This class keeps no copy of it.
     */
    fun setOnBookingTelButtonClickedListener(onBookingTelButtonClickedListener: ZeroArgCallback) {
        this.actionButtonLayout.setOnBookingTelButtonClickedListener(onBookingTelButtonClickedListener)
    }

    fun setOnBookingVisitButtonClickedListener(onBookingVisitButtonClickedListener: ZeroArgCallback) {
        this.actionButtonLayout.setOnBookingVisitButtonClickedListener(onBookingVisitButtonClickedListener)
    }

    /**
     * Replaces the child's listener property. The child reads that property on each click, so the
     * new callback applies at once.
     */
    fun setOnNormalFairButtonClickListener(onNormalFairButtonClickListener: ZeroArgCallback) {
        this.normalFairLayout.onNormalFairButtonClickListener = onNormalFairButtonClickListener
    }
}
