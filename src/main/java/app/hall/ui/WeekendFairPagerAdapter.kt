/*
 * Shows up to four weekend fair cards in a ViewPager. Each call to instantiateItem inflates a
 * card, stores its child views in the adapter's fields, then fills name, date, time, icons, image,
 * charge, required time and main catch from one WeekendFairDto. The fields are shared across pages
 * and are overwritten on every call, so they refer only to the card built last. All values are set
 * within that same call. The card is added to the container, given an IxtaToListener, and returned
 * as its own page key.
 */
package app.hall.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.common.MiscUtils
import com.google.android.flexbox.FlexboxLayout
import pager.ViewPagerAdapterBase
import net.Zenrorex.R
import net.Zenrorex.activity.hall.IxtaToListener
import net.Zenrorex.dto.hall.weddingClientTop.WeekendFairDto

/**
 * 週末フェアPagerAdapter
 */
internal class WeekendFairPagerAdapter(
    val items: List<WeekendFairDto>,
    val listener: RalneZoCallback
) : ViewPagerAdapterBase() {

    /**
     * These view fields are reassigned on every instantiateItem call and hold only the views of
     * the most recently built card.
     */
    private var fairImage: ImageView? = null

    // ＜フェア開催日＞
    private var holdDateText: TextView? = null

    // ＜時刻 時:分＞
    private var timeText: TextView? = null

    // ＜フェア名＞
    private var nameText: TextView? = null

    // ＜一押し＞アイコン
    private var ichioshiIcon: ImageView? = null

    // ＜予約済＞
    private var remainderLayout: View? = null

    // ＜有料＞
    private var chargeText: TextView? = null

    // ＜所要時間(分)＞
    private var requiredMinuteText: TextView? = null

    // ＜メインキャッチ＞
    private var mainCatchText: TextView? = null

    // 一押し、予約済、有料のアイコンのレイアウト
    private lateinit var layoutThreeIcon: FlexboxLayout

    override fun destroyItem(container: ViewPager, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * take(4) caps the page count: 2 items give 2 pages, 6 items give 4, and items past the fourth
     * are never shown.
     */
    override fun getCount(): Int = items.take(4).size

    override fun instantiateItem(container: ViewPager, position: Int): Any {
        // position stays below getCount, so only the first four items are read here.
        val fair: WeekendFairDto = items[position]
        val context: Context = container.context
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_weekend_fair, container, false)

        fairImage = view.findViewById(R.id.iv_fair)
        holdDateText = view.findViewById(R.id.tv_fair_hold_date)
        timeText = view.findViewById(R.id.tv_fair_time_hour_minute)
        nameText = view.findViewById(R.id.tv_fair_name)
        ichioshiIcon = view.findViewById(R.id.tv_ichioshi)
        remainderLayout = view.findViewById(R.id.layout_remainder)
        chargeText = view.findViewById(R.id.tv_fair_charge)
        requiredMinuteText = view.findViewById(R.id.tv_required_minute)
        mainCatchText = view.findViewById(R.id.tv_main_catch)
        layoutThreeIcon = view.findViewById(R.id.layout_three_icon)

        // ＜フェア名＞
        nameText?.text = fair.fairName

        // フェア日とフェア日の曜日にフォントを適用
        val holdDateAndDayOfWeekText = SpannableString(
            view.resources.getString(
                R.string.hall_client_photo_hold_date_result_weekend_fair_weeding,
                fair.holdDate,
                fair.dayOfWeek
            )
        )
        // The split point is the length of holdDate, which assumes the formatted string starts
        // with it. For example, a holdDate of length 4 gives characters 0 to 4 the 16sp style and
        // the remainder the 8sp style. A null holdDate leaves the text without spans.
        fair.holdDate?.let {
            // フェア日にフォント適用
            holdDateAndDayOfWeekText.setSpan(
                TextAppearanceSpan(
                    view.context,
                    R.style.style_text_16sp
                ), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // フェア日の曜日にフォント適用
            holdDateAndDayOfWeekText.setSpan(
                TextAppearanceSpan(
                    view.context,
                    R.style.style_text_8sp,
                ), it.length, holdDateAndDayOfWeekText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // ＜フェア開催日＞
        holdDateText?.text = holdDateAndDayOfWeekText

        // ＜時刻 時:分＞
        timeText?.text = fair.holdTime

        // ＜一押し＞
        ichioshiIcon?.visibility = if (fair.isIchioshi == true) View.VISIBLE else View.GONE

        // 一押し、予約済、有料のアイコンを表示するかどうか
        // layout_three_icon
        layoutThreeIcon.visibility = if (fair.isIchioshi == false && fair.isYoyaku == false && fair.isCharged == false) {
            // Hidden only when all three flags are exactly false; a null flag is not false, so the
            // icon row stays visible.
            View.GONE
        } else {
            View.VISIBLE
        }

        // A null or blank URL hides the image; only a non-blank URL is loaded.
        fair.fairImageUrl?.let {
            if (!it.isBlank()) {
                // 空でない場合、イメージをセットして表示
                fairImage?.visibility = View.VISIBLE
                fairImage?.let { iv -> MiscUtils.loadDefaultImage(it, iv) }
            } else {
                // 空の場合、ImageViewを非表示
                fairImage?.visibility = View.GONE
            }
        } ?: let {
            // nullの場合、ImageViewを非表示
            fairImage?.visibility = View.GONE
        }

        // ＜予約済＞
        remainderLayout?.visibility = if (fair.isYoyaku == true) View.VISIBLE else View.GONE
        // The remainder image is replaced only when a resource id is given; otherwise the layout's
        // own image stays.
        fair.remainderResId?.let {
            remainderLayout?.findViewById<ImageView>(R.id.iv_remainder)
                ?.setImageResource(it)
        }

        // ＜有料＞ isCharge が True ならば表示
        chargeText?.visibility = if (fair.isCharged == true) View.VISIBLE else View.GONE
        // A null charge resource id sets the text to null.
        chargeText?.text = fair.chargeKbnResId?.let { view.context.resources?.getString(it) }

        // ＜所要時間(分)＞
        requiredMinuteText?.visibility = fair.displayedRequiredTime?.run {
            // displayedRequiredTime drives both visibility and text: null hides the view,
            // otherwise its first value is a string resource id and the second and third are
            // format arguments.
            View.VISIBLE
        } ?: View.GONE

        // ＜所要時間(分)＞
        requiredMinuteText?.text =
            fair.displayedRequiredTime?.let { view.context.resources.getString(it.first, it.second, it.third) }

        // fairImage が VISIBLE なら maxLines を 2 に設定
        fairImage?.takeIf { it.visibility == View.VISIBLE }?.run {
            // This check depends on the image visibility set above, so the image block must run
            // first. With an image shown, the catch is cut to two lines with a trailing ellipsis;
            // without one, the line limit is lifted.
            mainCatchText?.apply {
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
            }
        } ?: run {
            mainCatchText?.maxLines = Integer.MAX_VALUE
        }

        // <メインキャッチ>テキスト設定
        mainCatchText?.text = fair.mainCatch

        container.addView(view)
        // Clicks pass the page position, the constant 3 and this adapter to IxtaToListener.
        view.setOnClickListener(
            IxtaToListener(
                position,
                3,
                this@WeekendFairPagerAdapter
            )
        )
        return view
    }

    /**
     * Identity check against the view returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
