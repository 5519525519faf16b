/*
 * Holds the views of one FAQ row for HallSearchAdapter: the question and answer text it fills when
 * binding, and the see-more group. Taps on the see-more button go to a SwitchClickListener built
 * with this holder and the adapter.
 */
package app.hall.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SwitchClickListener
import net.Zenrorex.R

class FaqInfoViewHolder(
    adapter: HallSearchAdapter,
    view: View // item view
) : RecyclerView.ViewHolder(view) {

    val root: View = view
    val questionText: TextView = view.findViewById(R.id.tv_question_naiyo)
    val answerText: TextView = view.findViewById(R.id.tv_answer_naiyo)
    val seeMoreGroup: Group = view.findViewById(R.id.see_more_section)

    init {
        view.findViewById<FrameLayout>(R.id.btn_see_more)
            .setOnClickListener(SwitchClickListener(20, this, adapter))
    }

}
