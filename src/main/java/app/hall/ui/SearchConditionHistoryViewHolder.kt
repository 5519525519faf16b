/*
 * Caches the views of one search-history row, looked up once in the constructor, so a binder can
 * set area, tkch and date texts and toggle the tkch group directly.
 */
package app.hall.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import recycler.BaseViewHolder
import net.Zenrorex.R

internal class SearchConditionHistoryViewHolder(
    view: View
) : BaseViewHolder(view) {

    val containerLayout: ConstraintLayout =
        view.findViewById(R.id.search_condition_history_item_container)

    /**
     * A ConstraintLayout Group, so its visibility shows or hides all views it references together.
     */
    val tkchGroup: Group = view.findViewById(R.id.search_condition_history_item_tkch_group)

    val areaText: TextView = view.findViewById(R.id.search_condition_history_item_area)
    val tkchText: TextView = view.findViewById(R.id.search_condition_history_item_tkch)
    val searchDateText: TextView = view.findViewById(R.id.search_condition_history_item_date)
}
