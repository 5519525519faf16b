/*
 * Holds the image and title views of one list item, looked up once when the holder is built; the
 * context argument is not kept.
 */
package app.hall.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import net.Zenrorex.R
import recycler.BaseViewHolder

class ShugoKikakuViewHolder(context: Context, view: View) : BaseViewHolder(view) {
    val itemImage: ImageView = view.findViewById(R.id.hall_searchclienttop_shugokikaku_item_image)
    val titleText: TextView = view.findViewById(R.id.hall_searchclienttop_shugokikaku_item_title)
}
