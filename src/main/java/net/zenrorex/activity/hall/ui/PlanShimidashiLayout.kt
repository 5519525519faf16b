/*
 * Inflates the plan shimidashi area and exposes its text views for callers to fill. The
 * move-to-plan-list button is routed to a replaceable callback.
 */
package net.Zenrorex.activity.hall.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.callback.ZeroArgCallback
import net.Zenrorex.R

class PlanShimidashiLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val fixedPlanExudingTitle: TextView
    val hanayomeDiscountFeature: TextView
    val planName: TextView
    val planType: TextView
    val chargeLayoutText: TextView
    val moveToPlanListButton: Button
    /**
     * Starts as a no-op. Both direct assignment and setOnMoveToPlanListButtonListener replace it.
     */
    var moveToPlanListListener: ZeroArgCallback = ZeroArgCallback {}

    init {
        inflate(context, R.layout.wedding_client_top_area_plan_shimidashi_layout, this)
        fixedPlanExudingTitle = this.findViewById(R.id.tv_fixed_plan_exuding_title)
        hanayomeDiscountFeature = this.findViewById(R.id.tv_hanayome_discount_feature)
        planName = this.findViewById(R.id.tv_plan_name)
        planType = this.findViewById(R.id.tv_plan_type)
        chargeLayoutText = this.findViewById(R.id.charge_layout)
        moveToPlanListButton = this.findViewById(R.id.btn_move_to_plan_list_screen)
        // The lambda reads the property on each click rather than capturing it. As a result, a
        // listener set later is the one that runs.
        moveToPlanListButton.setOnClickListener { moveToPlanListListener.invoke() }
    }

    fun setOnMoveToPlanListButtonListener(listener: ZeroArgCallback) {
        moveToPlanListListener = listener
    }


    companion object {
        const val DEFAULT_ZERO = 0
    }
}
