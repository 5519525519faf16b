/*
 * Shows a list of FAQDto entries as question-and-answer rows, with item diffing decided by the
 * DiffUtil callback the caller supplies. onCreateViewHolder inflates the FAQ row layout into a
 * FaqViewHolder. onBindViewHolder then copies the question and answer text of the item at that
 * position into it.
 */
package app.hall.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.text.AppCommonUtils
import net.Zenrorex.R
import net.Zenrorex.dto.hall.FAQDto

class FaqAdapter(callback: DiffUtil.ItemCallback<FAQDto>) :
    ListAdapter<FAQDto, RecyclerView.ViewHolder>(callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = AppCommonUtils.inflateLayout(
            parent,
            R.layout.hall_client_faq_item,
            parent,
            false
        )
        return FaqViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates FaqViewHolder instances.
        with(holder as FaqViewHolder) {
            val item = getItem(position)
            questionText.text = item.questionNaiyo
            answerText.text = item.answerNaiyo
        }
    }

}
