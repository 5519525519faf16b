/*
 * Drives five different lists from one adapter, where the constructor that runs fixes kind and,
 * with it, the diff callback, the layout, the holder type and how items and the listener are cast.
 * onCreateViewHolder picks the layout by kind alone, and onBindViewHolder casts the holder, item
 * and listener back to the types that kind implies. Every row of one adapter therefore shares a
 * single layout. The listener is kept as Any and only regains its type inside the bind branch.
 */
package app.hall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.abtest.ABTestItem
import app.abtest.DebugABTestInsetsListener
import app.account.ResultCallback
import app.callbacks.SwitchClickListener
import gyoshu.GyoshuType
import app.common.MiscUtils
import app.delegate.MultiTypeDelegate
import app.feed.FeedActionClickListener
import app.hall.ui.HallSearchConditionHistoryItem
import app.hall.ui.HistoryItemCallback
import app.hall.ui.SearchConditionHistoryViewHolder
import holder.ActivityHolder
import app.imageconfig.EmptyList
import app.imageconfig.ListUtils
import app.lambda.StringUtils
import app.layout.ConstraintParams
import app.media.ImageLoadOptions
import app.media.ImageSize
import app.media.ImageTransform
import recycler.BaseListAdapter
import recycler.BaseViewHolder
import app.recycler.DiffCallback
import app.text.AppCommonUtils
import app.ui2.CheckboxViewHolder
import app.ui2.ClientSliderItem
import app.ui2.ClientSliderViewHolder
import app.ui2.SearchItemCallback
import app.ui2.SliderItemClickListener
import app.ui2.TextItemHolder
import display.DisplayUtils
import net.Zenrorex.R
import net.Zenrorex.activity.hall.IxtaToListener
import net.Zenrorex.activity.other.SearchSettingActivity
import net.Zenrorex.dto.melrozaTag.MelrozaTagDto

// One adapter class serving several lists; kind selects the item type and layout
class SearchListAdapter : BaseListAdapter<Any> {
    /**
     * 0 is A/B test debug rows, 1 is search history, 2 is client slider cards, 3 is tag
     * checkboxes, and 4 falls through to the else branches as text rows.
     */
    val kind: Int
    /**
     * Holds whatever the constructor took, and each bind branch casts it back to that type.
     */
    var listener: Any? = null

    /**
     * Kind 4 rows are Number items, compared by INT_CALLBACK.
     */
    constructor(listener: SearchSettingActivity) : super(SearchItemCallback.INT_CALLBACK) {
        this.kind = 4
        this.listener = listener
    }

    constructor(listener: DebugABTestInsetsListener) : super(ItemDiffCallback.ITEM_CALLBACK) {
        this.kind = 0
        this.listener = listener
    }

    constructor(listener: MultiTypeDelegate) : super(HistoryItemCallback.CALLBACK) {
        this.kind = 1
        this.listener = listener
    }

    constructor(listener: ActivityHolder) : super(SearchItemCallback.MELROZA_TAG_CALLBACK) {
        this.kind = 3
        this.listener = listener
    }

    /**
     * Kind 2 sets no listener, yet binding casts listener to ResultCallback, so one must be
     * assigned before any row is bound.
     */
    constructor(callback: DiffCallback) : super(callback) {
        this.kind = 2
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        // These match View.GONE and View.VISIBLE.
        val gone = 8
        val visible = 0
        when (kind) {
            0 -> {
                val holder = viewHolder as DebugAbTestViewHolder
                val item = getItem(position) as ABTestItem
                val listener = this.listener as DebugABTestInsetsListener
                holder.titleView.text = item.testName
                holder.idView.text = item.testId
                holder.statusView.text = item.currentCaseName
                holder.localView.text = item.localCase
                // The click listener captures the position and item as they were at this bind.
                holder.caseChangeButton.setOnClickListener(FeedActionClickListener(listener, position, item))
            }

            1 -> {
                val holder = viewHolder as SearchConditionHistoryViewHolder
                val item = getItem(position) as HallSearchConditionHistoryItem
                val listener = this.listener as MultiTypeDelegate
                val group = holder.tkchGroup
                holder.areaText.text = item.areaCondition
                val tkch = item.tkchCondition
                // Both branches set the group's visibility because recycled holders keep the
                // previous row's state; a null or empty condition hides the whole group.
                if (tkch == null || StringUtils.isEmpty(tkch)) {
                    group.setVisibility(gone)
                } else {
                    group.setVisibility(visible)
                    holder.tkchText.text = tkch
                }
                holder.searchDateText.text = item.searchDate
                holder.containerLayout.setOnClickListener(IxtaToListener(position, 2, listener))
            }

            2 -> {
                val holder = viewHolder as ClientSliderViewHolder
                val item = getItem(position) as ClientSliderItem
                val callback = this.listener as ResultCallback
                val container = holder.ralneZoButton
                val areaNameView = holder.areaNameView
                val imageView = holder.imageView
                // Only flagged clients load their remote image; the others get the default image,
                // so a recycled view never shows the previous client's picture.
                if (item.isClientOnFlag) {
                    MiscUtils.checkTransform(ImageTransform.DEFAULT)
                    // Wedding-type clients get only the 544x544 size, while every other type also
                    // gets the DEFAULT transform.
                    val imageSizes =
                        if (GyoshuType.findByCode(item.gyoshuCd) == GyoshuType.WEDDING) {
                            ListUtils.toList(ImageSize.SIZE_544_544)
                        } else {
                            ListUtils.toList(ImageSize.SIZE_544_544, ImageTransform.DEFAULT)
                        }
                    // base_bg is passed in all three color slots of the load options.
                    MiscUtils.loadImageSized(
                        item.clientImageUrl,
                        imageView,
                        ImageLoadOptions(
                            R.color.base_bg,
                            R.color.base_bg,
                            R.color.base_bg,
                            imageSizes,
                            false,
                            EmptyList.instance,
                            null,
                            null,
                            null,
                        ),
                    )
                } else {
                    MiscUtils.loadDefaultImage(null, imageView)
                }
                // The same callback and item go to three click targets: this image, the title
                // foreground and the fair button, which differ only by the trailing 0, 1 and 2.
                imageView.setOnClickListener(SliderItemClickListener(callback, item, 0))
                holder.clientNameView.text = item.clientName
                val station = item.clientAccessStation
                val area = item.clientAreaName
                val hasStation = station != null && !StringUtils.isEmpty(station)
                val hasArea = area != null && !StringUtils.isEmpty(area)
                // Joins station and area with full-width parentheses, so station "A" and area "B"
                // give "A（B）". With only one of them present it is used alone, and with neither
                // the value is null.
                val value =
                    if (hasStation && hasArea) {
                        "$station\uff08$area\uff09"
                    } else if (hasStation) {
                        station
                    } else if (hasArea) {
                        area
                    } else {
                        null
                    }
                // The visibility is decided on every bind, so a row with no station or area hides
                // the view a recycled holder may have shown.
                var areaVisibility = gone
                if (value != null && !StringUtils.isEmpty(value)) {
                    areaVisibility = visible
                }
                areaNameView.setVisibility(areaVisibility)
                areaNameView.text = value
                holder.titleForeground.setOnClickListener(SliderItemClickListener(callback, item, 1))
                // The fair button shows only when isFairAvailable is true.
                container.setVisibility(if (item.isFairAvailable) visible else gone)
                container.setOnClickListener(SliderItemClickListener(callback, item, 2))
            }

            3 -> {
                val holder = viewHolder as CheckboxViewHolder
                val item = getItem(position) as MelrozaTagDto
                val listener = this.listener as ActivityHolder
                val checkbox = holder.checkbox
                checkbox.setTitle(item.melrozaTagNm)
                // The checked state comes from the item on every bind, so recycling cannot carry
                // over another tag's state.
                checkbox.checked = item.isChecked
                checkbox.setOnClickListener(SwitchClickListener(28, listener, item))
            }

            else -> {
                val holder = viewHolder as TextItemHolder
                // Items arrive as Number and are narrowed to Int before going to setText.
                val value = (getItem(position) as Number).toInt()
                val listener = this.listener as SearchSettingActivity
                val item = holder.itemText
                item.setText(value)
                item.setOnClickListener(IxtaToListener(position, 5, listener))
            }
        }
    }

    /**
     * viewType is ignored, so kind alone chooses the layout and holder.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder {
        var view: View?
        when (kind) {
            0 -> {
                view = LayoutInflater.from(group.getContext()).inflate(R.layout.debug_abtest_item, group, false)
                return DebugAbTestViewHolder(view)
            }

            1 -> {
                view = LayoutInflater.from(group.getContext()).inflate(R.layout.search_condition_history_item, group, false)
                return SearchConditionHistoryViewHolder(view)
            }

            2 -> {
                view = AppCommonUtils.inflateLayout(group, R.layout.client_list_slider_view_item, group, false)
                // Each slider card is sized from the screen width and given stretch_4 margins on
                // both sides.
                val screenWidth = DisplayUtils.getScreenWidth(group.getContext())
                val layoutParams: ViewGroup.MarginLayoutParams = ConstraintParams(screenWidth)
                layoutParams.rightMargin = group.getContext().getResources().getDimensionPixelSize(R.dimen.stretch_4)
                layoutParams.leftMargin = group.getContext().getResources().getDimensionPixelSize(R.dimen.stretch_4)
                // Throws if inflateLayout returned null.
                view!!.setLayoutParams(layoutParams)
                // The holder gets the application context, not the parent's context.
                return ClientSliderViewHolder(group.getContext().getApplicationContext(), view)
            }

            3 -> {
                view = AppCommonUtils.inflateLayout(group, R.layout.search_fair_modal_item, group, false)
                return CheckboxViewHolder(view)
            }

            else -> {
                // Covers kind 4 and any other value.
                view = AppCommonUtils.inflateLayout(group, R.layout.search_setting_itme, group, false)
                return TextItemHolder(view)
            }
        }
    }
}
