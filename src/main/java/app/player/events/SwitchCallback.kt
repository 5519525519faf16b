package app.player.events

import app.callbacks.ActionFunction
import adapter.BannerFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView

import banner.BannerSource
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.util2.BooleanCallback
import app.ui2.SeekListener
import net.Zenrorex.dto.hall.ClientTkchDto
import app.util2.CommonUtil
import config.AppConfig
import banner.BannerUrl as DrawableImageSource
import app.home.wedding.HomeWeddingEventListener

import app.media.ImageLoadOptions
import app.media.ImageSize
import app.media.ImageTransform
import app.media.LoadCallback
import app.media.LoadError

import java.util.Objects

import app.common.MiscUtils
import net.Zenrorex.R
import net.Zenrorex.activity.hall.ClientBasicActivity
import net.Zenrorex.activity.hall.ClientExperienceListActivity
import net.Zenrorex.activity.hall.ClientKuchikomiDetailActivity
import net.Zenrorex.activity.hall.ui.weddingClientTop.AreaMainPhotoLayout
import net.Zenrorex.activity.history.HistoryActivity
import net.Zenrorex.dto.hall.weddingClientTop.PhotoDto
import net.Zenrorex.dto.home.HomeDto
import net.Zenrorex.ui.ZexyTextView



/**
 * Every method casts target and argument to the types its branch expects. A kind paired with the
 * wrong objects fails with ClassCastException.
 */
class SwitchCallback(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : TabLayoutMediator.TabConfigurationStrategy, BooleanCallback, LoadCallback, SeekListener {

    override fun onConfigureTab(tab: TabLayout.Tab, index: Int) {
        val b1 = target
        val c2 = argument
        when (kind) {
            1 -> {
                val layout = b1 as AreaMainPhotoLayout
                val list = c2 as List<*>
                val d1 = layout.sliderThumbnailView
                val dto = list[index] as PhotoDto
                // With a single photo, index 0 equals i3, and the first-item branch wins.
                val i3 = list.size - 1
                val dimensionPixelSize =
                    layout.context.resources.getDimensionPixelSize(R.dimen.stretch_20)
                val d2 = CommonUtil.displaySize(layout.context).x.toDouble()
                // Both sizes scale with display width. At 1080 px, 0.03 × 1080 = 32.4 for spacing
                // and 0.15 × 1080 = 162.0 for thumbnail height, before AppConfig.round.
                val i6 = AppConfig.round(0.03 * d2)
                val i7 = AppConfig.round(d2 * 0.15)
                val density = layout.context.resources.displayMetrics.density
                val layoutParams: LinearLayout.LayoutParams =
                    d1.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = i7
                d1.layoutParams = layoutParams
                val c_ = ActionFunction(i7, 0)
                val view = LayoutInflater.from(layout.context)
                    .inflate(R.layout.slider_thumbnail_item, d1, false)
                val view1 = view.findViewById<View>(R.id.highlight_view)
                // The first thumbnail gets stretch_20 at the start plus the normal spacing, and
                // starts highlighted. The last gets stretch_20 at the end. Others get only
                // trailing spacing.
                if (index == 0) {
                    view.setPaddingRelative(dimensionPixelSize, 0, i6, 0)
                    AreaMainPhotoLayout.setCardStrokeWidth(
                        view.findViewById<MaterialCardView>(R.id.slider_thumbnail_item_root),
                        true
                    )
                    view1.visibility = 0
                } else if (index == i3) {
                    view.setPaddingRelative(0, 0, dimensionPixelSize, 0)
                } else {
                    view.setPaddingRelative(0, 0, i6, 0)
                }
                val view2 = view.findViewById<ImageView>(R.id.slider_thumbnail_item_image)
                val view3: View = view.findViewById<ImageView>(R.id.slider_thumbnail_item_blur_text)
                c_.invoke(view2)
                c_.invoke(view1)
                // 0 and 8 are View.VISIBLE and View.GONE. The blur label is sized only when shown.
                view3.visibility = if (dto.isBlur) 0 else 8
                if (view3.visibility == 0) {
                    c_.invoke(view3)
                }
                val s1 = dto.url
                val integer: Int = R.color.base_bg
                MiscUtils.prepare(ImageTransform.DEFAULT)
                val list2 = listOf<ImageSize>(ImageSize.SIZE_218_218)
                val b2 = dto.isBlur
                MiscUtils.loadImage(
                    s1,
                    view2,
                    ImageLoadOptions(integer, integer, integer, list2, b2, emptyList<Any>(), null, null, null)
                )
                tab.setCustomView(view)
            }
            else -> {
                val activity = b1 as HistoryActivity
                val layout = c2 as TabLayout
                val tabs = app.guide.HistoryTab.values()
                val view = LayoutInflater.from(activity).inflate(R.layout.tab_history_item, layout, false)
                val view1 = view.findViewById<View>(R.id.item_tab_history_text1)
                val view2 = view1 as TextView
                view2.text = activity.getString(if (tabs[index] == app.guide.HistoryTab.CLIENT) R.string.feed_clip_tab_hall else R.string.feed_clip_tab_article)
                // Only the tab whose ordinal is 0 uses the client background, and every other tab
                // uses the article one.
                if (tabs[index].ordinal == 0) {
                    view2.background = AppCompatResources.getDrawable(
                        activity,
                        R.drawable.history_tab_background_client_selected
                    )
                } else {
                    view2.background = AppCompatResources.getDrawable(
                        activity,
                        R.drawable.history_tab_background_article_selected
                    )
                }
                tab.setCustomView(view)
            }
        }
    }

    /**
     * Kind 18: the hall condition modal's budget or guest seek bar; the entry moved to becomes the
     * one checked condition of the list.
     */
    override fun onSeek(position: Int) {
        val list = argument as List<*>
        list.forEachIndexed { index, item -> (item as ClientTkchDto).checked = index == position }
        // The sheet's conditions follow, and the count is asked for again.
        (target as net.Zenrorex.activity.hall.fragment.SearchClientConditionModal).run {
            collectChecked()
            scheduleSearch()
        }
    }

    override fun onResult(z: Boolean) {
        val b1 = target as ClientBasicActivity
        val c2 = argument as View
        // A false result leaves the wording shown and the link hidden. A true result swaps them
        // and sets 14 dp top and bottom margins.
        if (z) {
            val view =
                c2.findViewById<ZexyTextView>(R.id.hall_clientbasic_weddingdata_cancelation_fee_wording)
            val view2 =
                c2.findViewById<ZexyTextView>(R.id.hall_clientbasic_weddingdata_cancelation_fee_link)
            val linearLayout: LinearLayout =
                c2.findViewById(R.id.hall_clientbasic_weddingdata_cancelation_fee_area)
            val layoutParams: LinearLayout.LayoutParams =
                linearLayout.layoutParams as LinearLayout.LayoutParams
            view2.visibility = 0
            view.visibility = 8
            view2.setOnClickListener(b1)
            layoutParams.setMargins(
                layoutParams.leftMargin,
                CommonUtil.dpToPx(b1, 14),
                layoutParams.rightMargin,
                CommonUtil.dpToPx(b1, 14)
            )
            linearLayout.layoutParams = layoutParams
        }
    }

    override fun deliver(error: LoadError) {
        val targetClassName = kind
        val c1 = argument
        val b1 = target
        when (targetClassName) {
            16 -> {
                val context = b1 as ClientExperienceListActivity
                val view = c1 as View
                view.background = context.getDrawable(R.drawable.hall_clientexperience_background_image_base_bg)
            }
            17 -> {
                val context = b1 as ClientKuchikomiDetailActivity
                val view = c1 as CardView
                view.setCardBackgroundColor(context.getColor(R.color.base_bg))
            }
            else -> {
                // A null listener means nothing happens. A source that is not a
                // DrawableImageSource throws before the list is touched.
                val d_ = b1 as HomeWeddingEventListener?
                val b_ = c1 as BannerSource
                val b2 = b_
                if (d_ != null) {
                    val b3 = d_.fragment
                    val r0 = b3.viewModel
                    Objects.requireNonNull(r0)
                    if (b2 !is DrawableImageSource) {
                        val s1 = b2.javaClass.simpleName
                        throw IllegalArgumentException(
                            "$s1\u306fDrawable\u306e\u305f\u3081\u5bfe\u8c61\u5916\u3067\u3059".toString()
                        )
                    }
                    val h1 = r0.bannerItems
                    val iterable = h1.value as List<*>?
                    if (iterable != null) {
                        // Drops the first occurrence of the delivered item from the banner list.
                        val arrayList = ArrayList<Any?>(iterable.size)
                        var i1 = false
                        // Only the first element equal to the delivered holder is removed, and
                        // later duplicates stay.
                        for (o2 in iterable) {
                            var i2 = 1
                            if (!i1 && o2 == b_) {
                                i1 = true
                                i2 = 0
                            }
                            if (i2 != 0) {
                                arrayList.add(o2)
                            }
                        }
                        h1.value = arrayList as List<BannerSource>
                    }
                    // The throw above guarantees this holds whenever it is reached.
                    if (b2 is DrawableImageSource) {
                        val d1 = b3.homeAdapter
                        val list = b3.viewModel.bannerItems.value
                        val homeDto = d1.items.stream()
                            .filter(BannerFilter(0))
                            .findFirst()
                            .orElse(null) as HomeDto?
                        if (homeDto != null && homeDto.bunchedBannerSliderList != list) {
                            homeDto.bunchedBannerSliderList = list
                            d1.bannerPosition = 0
                            d1.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

}
