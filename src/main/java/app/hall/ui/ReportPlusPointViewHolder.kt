/*
 * Holds the views of one report plus-point cassette: heading, caption, divider, and four blocks
 * (main and three subs). Inside each block root, the image, title and detail views are looked up
 * by the same ids. The lists are built from the roots in the same order, so index i in
 * pointImages, pointTitles and pointDetails belongs to itemRoots[i]. ReportPlusPointAdapter relies
 * on this when it binds sub-items by index.
 */
package app.hall.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.MiscUtils
import com.google.android.material.imageview.ShapeableImageView
import net.Zenrorex.R

class ReportPlusPointViewHolder(
    val adapter: ReportPlusPointAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val context: Context = itemView.context
    val headingPointText = itemView.findViewById<TextView>(R.id.heading_point_textview)
    val headingText = itemView.findViewById<TextView>(R.id.heading_textview)
    val dividerView = itemView.findViewById<View>(R.id.divider_between_items)

    /**
     * Fixed order is main, sub1, sub2, sub3. The lists below index into these roots, so they have
     * to be declared after it.
     */
    val itemRoots = MiscUtils.listOfAll(
        itemView.findViewById<View>(R.id.main_item_root),
        itemView.findViewById<View>(R.id.sub1_item_root),
        itemView.findViewById<View>(R.id.sub2_item_root),
        itemView.findViewById<View>(R.id.sub3_item_root)
    )
    val pointImages = MiscUtils.listOfAll(
        itemRoots[0].findViewById<ShapeableImageView>(R.id.iv_point_image),
        itemRoots[1].findViewById<ShapeableImageView>(R.id.iv_point_image),
        itemRoots[2].findViewById<ShapeableImageView>(R.id.iv_point_image),
        itemRoots[3].findViewById<ShapeableImageView>(R.id.iv_point_image)
    )
    val pointTitles = MiscUtils.listOfAll(
        itemRoots[0].findViewById<TextView>(R.id.text_point_title),
        itemRoots[1].findViewById<TextView>(R.id.text_point_title),
        itemRoots[2].findViewById<TextView>(R.id.text_point_title),
        itemRoots[3].findViewById<TextView>(R.id.text_point_title)
    )
    val pointDetails = MiscUtils.listOfAll(
        itemRoots[0].findViewById<TextView>(R.id.text_point_detail),
        itemRoots[1].findViewById<TextView>(R.id.text_point_detail),
        itemRoots[2].findViewById<TextView>(R.id.text_point_detail),
        itemRoots[3].findViewById<TextView>(R.id.text_point_detail)
    )

}
