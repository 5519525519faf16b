/*
 * Shows a catch line, a copy line and a list of points from a ThreePoint value in a vertical
 * layout built from its own layout resource. The constructor inflates the layout and looks up the
 * three child views once, and bindThreePoint then fills them. A tap on the catch reaches
 * mainCatchClickListener only when the value has switch report plus set. The listener field is
 * read at tap time, so it may be assigned before or after binding, directly or through
 * setMainCatchClickListener.
 */
package net.Zenrorex.activity.hall.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ZeroArgCallback
import app.hall.ui.WeddingTopPointAdapter
import net.Zenrorex.R
import net.Zenrorex.dto.hall.weddingClientTop.ThreePoint
import net.Zenrorex.ui.ResizableDrawableTextView

class ThreePointLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Built on the first bind that has points, then reused by later binds, which only replace its
     * items.
     */
    private val threePointAdapter by lazy { WeddingTopPointAdapter() }

    private lateinit var tvMainCatch: ResizableDrawableTextView
    private lateinit var tvMainCopy: TextView
    private lateinit var rvThreePoint: RecyclerView

    @JvmField var mainCatchClickListener: ZeroArgCallback? = null

    init {
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById lookups below must come after this call.
        inflate(context, R.layout.wedding_client_top_area_three_point_layout, this)
        orientation = VERTICAL

        tvMainCatch = findViewById(R.id.tv_main_catch_three_point)
        tvMainCopy = findViewById(R.id.tv_main_copy_three_point)
        rvThreePoint = findViewById(R.id.rv_three_point)
    }

    /**
     * 三点訴求を設定する。
     * @param threePoint 三点訴求
     */
    fun bindThreePoint(threePoint: ThreePoint) {
        tvMainCatch.text = threePoint.mainCatch
        tvMainCopy.text = threePoint.mainCopy

        if (threePoint.hasSwitchReportPlus) {
            // The lambda reads the field at click time, so a listener set after binding still
            // takes effect.
            tvMainCatch.setOnClickListener { mainCatchClickListener?.invoke() }
        } else {
            // With all four drawables null the catch loses its icon, so it does not look tappable
            // when no click action is wired.
            tvMainCatch.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }

        val points = threePoint.points
        // A null or empty points list hides the list; otherwise the list is shown, given the new
        // items and given the adapter again.
        if (points == null || points.isEmpty()) {
            rvThreePoint.setVisibility(GONE)
        } else {
            rvThreePoint.setVisibility(VISIBLE)
            threePointAdapter.items = points
            rvThreePoint.setAdapter(threePointAdapter)
        }
    }

    fun setMainCatchClickListener(onMainCatchClickListener: ZeroArgCallback) {
        mainCatchClickListener = onMainCatchClickListener
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
