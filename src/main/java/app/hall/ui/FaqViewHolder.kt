/*
 * Holds the question and answer text views of one FAQ row, looked up once so FaqAdapter can fill
 * them on every bind.
 */
package app.hall.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.Zenrorex.R

class FaqViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val questionText: TextView = view.findViewById(R.id.hall_client_faq_question_text)
    val answerText: TextView = view.findViewById(R.id.hall_client_faq_answer_text)

}
