package faircondition

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checklist.CheckboxViewHolder
import app.text.AppCommonUtils
import net.Zenrorex.R

/**
 * Text check boxes of one condition group; a tap hands the row to [onClick].
 */
class FairConditionAdapter(val onClick: (ConditionRow) -> Unit) : RecyclerView.Adapter<CheckboxViewHolder>() {

    val items = ArrayList<ConditionRow>()

    /** Height (px) of each check box button, 0 for its own height. */
    var spacing = 0

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckboxViewHolder =
        CheckboxViewHolder(AppCommonUtils.inflateLayout(parent, R.layout.search_fair_modal_item, parent, false))

    override fun onBindViewHolder(holder: CheckboxViewHolder, position: Int) {
        val row = items[position]
        holder.checkbox.setTitle(row.label)
        holder.checkbox.checked = row.isChecked
        if (spacing > 0) {
            holder.checkbox.setFairTypeButtonHeight(spacing)
        }
        holder.checkbox.setOnClickListener { onClick(row) }
    }
}
