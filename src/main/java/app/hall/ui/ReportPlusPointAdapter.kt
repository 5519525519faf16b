/*
 * Lays out report plus-point cassettes, one per ReportPlusPointItem. Each has a numbered heading,
 * a caption, four image-title-detail blocks and a divider that shows or hides per item. When
 * attached to a RecyclerView, the adapter derives a block width from the usable screen width.
 * ReportPlusPointViewHolder keeps a reference to this adapter, so each bind reads that width
 * through it. Items are diffed by plain equality.
 */
package app.hall.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.MiscUtils
import config.AppConfig
import app.imageconfig.EmptyList
import app.imageconfig.ListUtils
import app.media.ImageLoadOptions
import app.media.ImageSize
import app.media.ImageTransform
import app.text.AppCommonUtils
import app.util2.CommonUtil
import net.Zenrorex.R
import net.Zenrorex.dto.hall.weddingClientTop.ReportPlusPointItem

class ReportPlusPointAdapter(callback: DiffUtil.ItemCallback<ReportPlusPointItem>)
    : ListAdapter<ReportPlusPointItem, RecyclerView.ViewHolder>(callback) {

    companion object {
        @JvmField
        val diffCallback = object : DiffUtil.ItemCallback<ReportPlusPointItem>() {
            // Identity and content are both plain equality, so any edited field makes DiffUtil
            // treat the row as removed and re-inserted rather than changed in place.
            override fun areItemsTheSame(oldItem: ReportPlusPointItem, newItem: ReportPlusPointItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: ReportPlusPointItem, newItem: ReportPlusPointItem) = oldItem == newItem
        }
    }

    /**
     * Width in pixels given to every block, shared by all holders; it stays 0 until
     * onAttachedToRecyclerView runs.
     */
    var itemWidth = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // each item takes 73.6% of the usable screen width
        val windowSize = CommonUtil.getUsableScreenSize(recyclerView.context)
        // For a usable width of 1080 px this is 794.88, which AppConfig.round turns into the
        // stored pixel width.
        val targetWidth = windowSize.x * 0.736
        itemWidth = AppConfig.round(targetWidth)
        val dp = recyclerView.context.resources.displayMetrics.density
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = AppCommonUtils.inflateLayout(
            parent,
            R.layout.report_plus_point_item,
            parent,
            false
        )

        return ReportPlusPointViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item binds nothing, leaving the holder's previous content on screen.
        val item = getItem(position) as ReportPlusPointItem?
        item?.let {
            with(holder as ReportPlusPointViewHolder) {
                headingPointText.text = item.pointCaption
                // Heading numbers count from 1, so the row at adapter position 0 puts 1 into the
                // format string.
                headingText.text =
                    String.format(
                        context.getString(R.string.wedding_client_top_area_report_plus_point_cassette_heading),
                        absoluteAdapterPosition + 1
                    )
                val subItems = item.reportPlusPointSubItems
                with(adapter) {
                    // Blocks are matched to sub-items by index, so subItems needs at least four
                    // entries; with fewer, subItems[idx] throws IndexOutOfBoundsException.
                    itemRoots.forEachIndexed { idx, it ->
                        val width = itemWidth
                        it.updateLayoutParams<LinearLayout.LayoutParams> {
                            this.width = width
                        }
                        // Each block image is requested at SIZE_672_378 with the rounded-corner
                        // transform, and base_bg is passed in all three colour slots.
                        val transforms = MiscUtils.singletonList(ImageTransform.FlexibleRoundedCornerTransform)
                        MiscUtils.setImageUrl(
                            subItems[idx].pointImageUrl,
                            pointImages[idx],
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
                        pointTitles[idx].text = subItems[idx].pointTitle
                        pointDetails[idx].text = subItems[idx].pointDetail
                    }
                }
                dividerView.visibility = if (item.isDrawSeparator) View.VISIBLE else View.GONE
            }
        }
    }

}
