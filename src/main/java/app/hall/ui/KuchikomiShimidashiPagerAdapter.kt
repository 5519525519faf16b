/*
 * Builds one card page for each item of the given section and shows it in a ViewPager.
 * instantiateItem inflates the card layout and fills it from a single item: heart rating, category
 * points, date, attendee and money rows, title, body, up to five photos, icons, nickname, post
 * date and pickup label. It hides each part whose data is empty, null or false. The card is added
 * to the container and returned as its own page key. destroyItem removes that same view and
 * isViewFromObject matches by identity, so the key and the view are always one object.
 */
package app.hall.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.callback.OneArgCallback
import app.common.MiscUtils
import app.util2.CommonUtil
import com.google.android.flexbox.FlexboxLayout
import pager.ViewPagerAdapterBase
import net.Zenrorex.R
import net.Zenrorex.activity.hall.IxtaToListener
import net.Zenrorex.dto.hall.weddingClientTop.EventDate
import net.Zenrorex.dto.hall.weddingClientTop.KuchikomiShimidashiItem
import net.Zenrorex.dto.hall.weddingClientTop.KuchikomiShimidashiSection

/**
 * 口コミ滲み出しカード adapter
 */
class KuchikomiShimidashiPagerAdapter(
    private val kuchikomiShimidashiSection: KuchikomiShimidashiSection
) : ViewPagerAdapterBase() {

    /** クリック時のコールバック */
    var listener: OneArgCallback? = null

    /** 表示する口コミの区分 */
    val section: KuchikomiShimidashiSection get() = kuchikomiShimidashiSection

    /**
     * Removes the view that instantiateItem returned for this page; the cast holds because that
     * method always returns the inflated View.
     */
    override fun destroyItem(container: ViewPager, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * One page per entry of the section's item list, read fresh on each call; an empty list gives
     * zero pages.
     */
    override fun getCount(): Int {
        val kuchikomiShimidashiList: List<KuchikomiShimidashiItem> = kuchikomiShimidashiSection.itemList
        return kuchikomiShimidashiList.size
    }

    /**
     * Must run with position below getCount, since the item list is indexed directly and an
     * out-of-range position throws.
     */
    override fun instantiateItem(container: ViewPager, position: Int): Any {
        val kuchikomiShimidashiList: List<KuchikomiShimidashiItem> = kuchikomiShimidashiSection.itemList

        val kuchikomiShimidashi = kuchikomiShimidashiList[position]

        val context = container.context

        // Inflated with attachToRoot false so the view is attached to the container only once,
        // near the end of this method.
        val view: View = LayoutInflater.from(context).inflate(R.layout.kuchikomi_shimidashi_item, container, false)

        val kuchikomiKindIconTextView: TextView = view.findViewById(R.id.kuchikomi_kind_icon_text_view)
        val recommendIconTextView: TextView = view.findViewById(R.id.recommend_icon_text_view)
        val replyHallIconImageView: View = view.findViewById(R.id.kuchikomi_shimidashi_reply_hall_icon)

        kuchikomiKindIconTextView.text = kuchikomiShimidashi.kuchikomiKindIconText
        // The recommend label is shown only when its flag is true, while the kind label text is
        // always set.
        recommendIconTextView.visibility = if (kuchikomiShimidashi.hasRecommendIcon) View.VISIBLE else View.GONE

        // avgContext, pointContext and infoContext are all the same container context as context
        // above.
        val avgContext = container.context
        val pointAvgHeart = kuchikomiShimidashi.pointAvgHeart
        val hasOverallSatisfactionHeadline = kuchikomiShimidashi.hasOverallSatisfactionHeadline
        val pointAvgNumber = kuchikomiShimidashi.pointAvgNumber

        val kuchikomiShimidashiPointAvgGroup = view.findViewById<View>(R.id.kuchikomi_shimidashi_point_avg_group)
        val kuchikomiShimidashiDetailPointAvgHeartGroup =
            view.findViewById<LinearLayout>(R.id.kuchikomi_shimidashi_detail_point_avg_heart_group)
        val kuchikomiShimidashiPointAvgNumberTextView =
            view.findViewById<TextView>(R.id.kuchikomi_shimidashi_point_avg_number_text_view)
        // The hearts are drawn only when the item has an overall headline; otherwise the whole
        // average group is hidden and pointAvgHeart is ignored. For the scaling below, 4.25
        // becomes 4250 + 0.5 = 4250.5, which truncates to 4250, and 3.6667 becomes 3667.2, giving
        // 3667.
        if (hasOverallSatisfactionHeadline) {
            kuchikomiShimidashiPointAvgGroup.visibility = View.VISIBLE
            // 平均点を1000倍して四捨五入
            CommonUtil.showHeartRating(
                kuchikomiShimidashiDetailPointAvgHeartGroup,
                (pointAvgHeart * 1000 + 0.5F).toInt(),
                avgContext
            )
            // The numeric average appears beside the hearts only when its text is non-empty.
            if (pointAvgNumber.isNotEmpty()) {
                kuchikomiShimidashiPointAvgNumberTextView.visibility = View.VISIBLE
                kuchikomiShimidashiPointAvgNumberTextView.text = pointAvgNumber
            } else {
                kuchikomiShimidashiPointAvgNumberTextView.visibility = View.GONE
            }
        } else {
            kuchikomiShimidashiPointAvgGroup.visibility = View.GONE
        }

        // カテゴリ
        val kuchikomiTypePointList = kuchikomiShimidashi.kuchikomiTypePointList

        val pointContext = container.context

        val flexboxLayout =
            view.findViewById<FlexboxLayout>(R.id.kuchikomi_shimidashi_all_point_flexbox)
        // An empty point list hides the box; otherwise the box is cleared first so it holds
        // exactly one row per point, in list order.
        if (kuchikomiTypePointList.isEmpty()) {
            flexboxLayout.visibility = View.GONE
        } else {
            flexboxLayout.removeAllViews()
            flexboxLayout.visibility = View.VISIBLE
            val layoutInflater = LayoutInflater.from(pointContext)
            for (kuchikomiTypePoint in kuchikomiTypePointList) {
                val pointItem: View = layoutInflater.inflate(
                    R.layout.kuchikomi_shimidashi_point_item, flexboxLayout, false)
                val pointItemTypeNmTextView: TextView =
                    pointItem.findViewById(R.id.kuchikomi_shimidashi_point_item_type_nm)
                val pointItemValueTextView: TextView =
                    pointItem.findViewById(R.id.kuchikomi_shimidashi_point_item_value)

                // The type name is set from a string resource id.
                pointItemTypeNmTextView.setText(kuchikomiTypePoint.valueTypeNameResId)
                pointItemValueTextView.setText(kuchikomiTypePoint.point)
                flexboxLayout.addView(pointItem)
            }
        }

        // イベント日
        val eventDate = kuchikomiShimidashi.eventDate
        // 出席人数
        val attendeeNinzu = kuchikomiShimidashi.attendeeNinzu
        // 支払い金額
        val moneyInfo = kuchikomiShimidashi.moneyInfo

        val infoContext = container.context
        val infoFlexboxLayout = view.findViewById<FlexboxLayout>(
            R.id.kuchikomi_shimidashi_event_date_attendee_ninzu_and_money_info_flexbox)
        // The info box is hidden only when date, attendee count and money are all null; any one of
        // them shows the box, with its rows rebuilt from empty.
        if (moneyInfo == null && attendeeNinzu == null && eventDate == null) {
            infoFlexboxLayout.visibility = View.GONE
        } else {
            infoFlexboxLayout.visibility = View.VISIBLE
            infoFlexboxLayout.removeAllViews()
            // Rows are added in a fixed order: date, then attendees, then money. A date that is
            // null or of another EventDate type adds no row.
            when (eventDate) {
                is EventDate.Unfixed -> {
                    // 日にち未定の場合、未定のテキストを表示
                    val unfixed = eventDate
                    // An undecided date shows text from the item's unfixed resource id instead of
                    // a date.
                    val unfixedText = infoContext.resources.getString(unfixed.unfixedResId)
                    addInfoRow(infoContext, unfixed.titleResId, unfixedText, infoFlexboxLayout)
                }
                is EventDate.Fixed -> {
                    val fixed = eventDate
                    addInfoRow(infoContext, fixed.titleResId, fixed.eventDate, infoFlexboxLayout)
                }
                else -> {}
            }
            if (attendeeNinzu != null) {
                val attendeeFormat =
                    infoContext.resources.getString(R.string.kuchikomi_shimidashi_attendeeninzu_format)
                // Formatted through the resource format string using the default locale, as
                // String.format without a locale does.
                val ninzuText = String.format(attendeeFormat, attendeeNinzu.value)
                addInfoRow(infoContext, attendeeNinzu.titleResId, ninzuText, infoFlexboxLayout)
            }
            if (moneyInfo != null) {
                val moneyFormat =
                    infoContext.resources.getString(R.string.kuchikomi_shimidashi_money_info_format)
                val moneyText = String.format(moneyFormat, moneyInfo.value)
                addInfoRow(infoContext, moneyInfo.titleResId, moneyText, infoFlexboxLayout)
            }
        }

        // タイトル
        val title = kuchikomiShimidashi.title
        val titleTextView =
            view.findViewById<TextView>(R.id.kuchikomi_shimidashi_title_text_view)
        // Title and body below are each hidden when their text is empty.
        if (title.isEmpty()) {
            titleTextView.visibility = View.GONE
        } else {
            titleTextView.visibility = View.VISIBLE
            titleTextView.text = title
        }

        // 口コミの本文
        val nyuryokuText = kuchikomiShimidashi.kuchikomiText
        val nyuryokuTextView =
            view.findViewById<TextView>(R.id.kuchikomi_shimidashi_text_body)
        if (nyuryokuText.isEmpty()) {
            nyuryokuTextView.visibility = View.GONE
        } else {
            nyuryokuTextView.text = nyuryokuText
            nyuryokuTextView.visibility = View.VISIBLE
        }

        // 投稿写真
        val kuchikomiPostPhotos = kuchikomiShimidashi.kuchikomiPostPhotoList
        val photosPostGroup = view.findViewById<View>(R.id.kuchikomi_shimidashi_photos_post_group)
        val photosPostImageViews = listOf(
            view.findViewById<ImageView>(R.id.kuchikomi_shimidashi_photos_post_1),
            view.findViewById<ImageView>(R.id.kuchikomi_shimidashi_photos_post_2),
            view.findViewById<ImageView>(R.id.kuchikomi_shimidashi_photos_post_3),
            view.findViewById<ImageView>(R.id.kuchikomi_shimidashi_photos_post_4),
            view.findViewById<ImageView>(R.id.kuchikomi_shimidashi_photos_post_5)
        )
        // Photos are matched to image views by index, so photo 0 goes to the first view and so on.
        // Image views past the number of photos keep the visibility the layout gives them.
        if (kuchikomiPostPhotos.isEmpty()) {
            photosPostGroup.visibility = View.GONE
        } else {
            photosPostGroup.visibility = View.VISIBLE

            kuchikomiPostPhotos.forEachIndexed { index, photoUrl ->
                // 投稿写真は５枚まで
                photosPostImageViews[index].visibility = View.VISIBLE
                // 写真のロード処理
                MiscUtils.loadDefaultImage(photoUrl, photosPostImageViews[index])
            }
        }

        // Reply icon visibility follows the item flag directly.
        replyHallIconImageView.visibility =
            if (kuchikomiShimidashi.hasReplyHallIcon) View.VISIBLE else View.GONE

        //確認済みアイコン
        val kuchikomiShimidashiConfirmedIconResId = kuchikomiShimidashi.confirmedIconResId
        val kuchikomiShimidashiConfirmedIconTextView =
            view.findViewById<TextView>(R.id.kuchikomi_shimidashi_confirmed_icon_text_view)
        // The confirmed label appears only when a resource id is present, and its text comes from
        // that id.
        if (kuchikomiShimidashiConfirmedIconResId != null) {
            kuchikomiShimidashiConfirmedIconTextView.visibility = View.VISIBLE
            kuchikomiShimidashiConfirmedIconTextView.setText(
                kuchikomiShimidashiConfirmedIconResId
            )
        } else {
            kuchikomiShimidashiConfirmedIconTextView.visibility = View.GONE
        }

        //ニックネーム
        val nickName = kuchikomiShimidashi.nickName
        val kuchikomiShimidashiNickNameTextView =
            view.findViewById<TextView>(R.id.kuchikomi_shimidashi_nickname_text_view)
        // The nickname is always formatted and shown, with no empty check, unlike title and post
        // date.
        val nickNameFormat =
            context.resources.getString(R.string.kuchikomi_shimidashi_name_format)
        kuchikomiShimidashiNickNameTextView.text = String.format(
            nickNameFormat, nickName)

        //投稿日
        val postDate = kuchikomiShimidashi.postDate
        val kuchikomiShimidashiPostDateTextView =
            view.findViewById<TextView>(R.id.kuchikomi_shimidashi_post_date_text_view)
        // Post date text is formatted only when non-empty; an empty date hides the view.
        if (postDate.isNotEmpty()) {
            kuchikomiShimidashiPostDateTextView.visibility = View.VISIBLE
            val postDateFormat =
                context.resources.getString(R.string.kuchikomi_shimidashi_date_post_format)
            kuchikomiShimidashiPostDateTextView.text = String.format(
                 postDateFormat, postDate)
        } else {
            kuchikomiShimidashiPostDateTextView.visibility = View.GONE
        }

        //ピックアップ
        val pickupFlg = kuchikomiShimidashi.pickupFlg
        val kuchikomiShimidashiPickUpLabelTextView =
            view.findViewById<TextView>(R.id.kuchikomi_shimidashi_pick_up_label)
        kuchikomiShimidashiPickUpLabelTextView.visibility = if(pickupFlg) View.VISIBLE else View.GONE

        // The same view added here is returned as the page key that isViewFromObject and
        // destroyItem rely on.
        container.addView(view)

        // Clicks pass the page position, the constant 1 and this adapter to IxtaToListener.
        view.setOnClickListener(
            IxtaToListener(
                position,
                1,
                this@KuchikomiShimidashiPagerAdapter
            )
        )

        return view
    }

    /**
     * Identity check, matching the view object returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    companion object {

        /**
         * Add Info row to layout.
         *
         * @param context  context
         * @param titleId  title Id
         * @param value    value
         * @param flexboxLayout flexboxLayout
         */
        private fun addInfoRow(
            context: Context,
            titleId: Int,
            value: String,
            flexboxLayout: FlexboxLayout
        ) {
            // Each call inflates one title/value row and appends it to the end of the flexbox, so
            // call order sets row order.
            val inflater = LayoutInflater.from(context)
            val layout = inflater.inflate(
                R.layout.kuchikomi_shimidashi_money_eventdate_attendeeninzu_item,
                flexboxLayout,
                false
            )
            val titleTextView: TextView =
                layout.findViewById(R.id.kuchikomi_shimidashi_item_title)
            val valueTextView: TextView =
                layout.findViewById(R.id.kuchikomi_shimidashi_item_value)

            // The title comes from a string resource id, the value from a ready string.
            titleTextView.setText(titleId)
            valueTextView.setText(value)
            flexboxLayout.addView(layout)
        }
    }
}
