package app.hall.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.Zenrorex.R
import net.Zenrorex.ui.CheckboxWithIcon

/**
 * A row with one hall-type icon check box (id contents_item).
 */
class HallTypeCheckboxHolder(view: View) : RecyclerView.ViewHolder(view) {
    val checkbox: CheckboxWithIcon = view.findViewById(R.id.contents_item)
}
