/*
 * Lists Point entries as numbered cassettes, each with a heading, caption, main image, title,
 * detail and a divider between entries. items must be assigned before the adapter is queried,
 * because getItemCount reads the lateinit list and throws UninitializedPropertyAccessException
 * until then. Binding looks every view up by id on the item view each time instead of caching them
 * in the holder.
 */
package app.hall.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.common.MiscUtils
import app.imageconfig.EmptyList
import app.imageconfig.ListUtils
import app.media.ImageLoadOptions
import app.media.ImageSize
import app.media.ImageTransform
import app.text.AppCommonUtils
import app.util3.AppUtils2
import com.google.android.material.imageview.ShapeableImageView
import net.Zenrorex.R
import net.Zenrorex.dto.ws.client.Point

class WeddingTopPointAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Used as assigned; the adapter never signals changes itself, so replacing it needs a matching
     * notify call.
     */
    lateinit var items: List<Point>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = AppCommonUtils.inflateLayout(
            parent,
            R.layout.wedding_client_top_three_point_item,
            parent,
            false
        )
        return ItemViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = (holder as ItemViewHolder).itemView
        val context = view.context
        val point = items[position]
        // For position 0 the heading is the resource text, a space and 1.
        val heading = context.getString(R.string.wedding_client_top_area_three_point_cassette_heading) + " " +
                (position + 1).toString()
        val itemCount = items.size
        // With three items, only position 2 counts as last.
        val isLast = itemCount - 1 == position
        // The first cassette gets 36 dp above it and the others 44 dp. The value is converted to
        // pixels by AppUtils2.dpToPx and set on each bind, since holders are recycled across
        // positions.
        val marginTopInDp = if (position == 0) 36 else 44
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = AppUtils2.dpToPx(view.context, marginTopInDp)
        }
        view.findViewById<TextView>(R.id.tv_heading).text = heading
        view.findViewById<TextView>(R.id.tv_point_caption).text = point.pointCaption
        val imageView = view.findViewById<ShapeableImageView>(R.id.iv_point_main_image)
        val transforms = MiscUtils.singletonList(ImageTransform.FlexibleRoundedCornerTransform)
        // The main image loads at SIZE_672_378 with the rounded-corner transform and base_bg in
        // all three colour slots, the same options ReportPlusPointAdapter uses.
        MiscUtils.setImageUrl(
            point.pointMainImageUrl,
            imageView,
            ImageLoadOptions(
                R.color.base_bg,
                R.color.base_bg,
                R.color.base_bg,
                ListUtils.listOf(ImageSize.SIZE_672_378),
                false,
                transforms,
                null,
                null,
                null
            )
        )
        view.findViewById<TextView>(R.id.tv_point_title).text = point.pointTitle
        view.findViewById<TextView>(R.id.tv_point_detail).text = point.pointDetail
        // the divider is hidden below the last item
        view.findViewById<View>(R.id.divider_between_items).visibility =
            if (isLast) View.GONE else View.VISIBLE
    }

}
