/*
 * Looks up the five child views of an A/B test debug row once, at construction, so each later bind
 * only fills the title, id, status and local-case texts and attaches the case-change click.
 */
package app.hall.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import recycler.BaseViewHolder
import net.Zenrorex.R

class DebugAbTestViewHolder(itemView: View) : BaseViewHolder(itemView) {
    public val titleView: TextView = itemView.findViewById<TextView>(R.id.debug_abtest_title)
    public val idView: TextView = itemView.findViewById<TextView>(R.id.debug_abtest_id)
    public val statusView: TextView = itemView.findViewById<TextView>(R.id.debug_abtest_status_value)
    public val localView: TextView = itemView.findViewById<TextView>(R.id.debug_abtest_local_value)
    public val caseChangeButton: Button = itemView.findViewById<Button>(R.id.debug_abtest_case_change_button)
}
