/*
 * Configures tabs, reacts to a seek position, a boolean result and an image load failure, with one
 * object whose kind picks the branch and whose target and argument are cast to the types that
 * branch needs. Only onConfigureTab and deliver look at kind; onSeek and onResult always take one
 * fixed shape. onConfigureTab builds either photo thumbnails with edge padding or labelled history
 * tabs. deliver either gives a failed image view a fallback background or drops the failed banner
 * from the home view model and pushes the shorter list into the home adapter.
 */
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
 * Holds the kind and its two untyped values. Every method casts them without checks, so a
 * mismatched kind and target throw ClassCastException.
 */
class SwitchCallback(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : TabLayoutMediator.TabConfigurationStrategy, BooleanCallback, LoadCallback, SeekListener {

    override fun onConfigureTab(tab: TabLayout.Tab, index: Int) {
        when (kind) {
            1 -> {
                // Kind 1: target is the photo area layout and argument is its photo list, indexed
                // by tab position.
                val layout = target as AreaMainPhotoLayout
                val list = argument as List<*>
                val thumbnailStrip = layout.sliderThumbnailView
                val dto = list[index] as PhotoDto
                // With a single photo, index 0 equals lastIndex, and the first-item branch wins.
                val lastIndex = list.size - 1
                val dimensionPixelSize =
                    layout.context.resources.getDimensionPixelSize(R.dimen.stretch_20)
                val displayWidth = CommonUtil.displaySize(layout.context).x.toDouble()
                // Spacing is 3% and thumbnail height 15% of the display width: at 1080 px that is
                // 32.4 and 162.0 before AppConfig.round.
                val spacing = AppConfig.round(0.03 * displayWidth)
                val thumbnailHeight = AppConfig.round(displayWidth * 0.15)
                val density = layout.context.resources.displayMetrics.density
                val layoutParams: LinearLayout.LayoutParams =
                    thumbnailStrip.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = thumbnailHeight
                // Assigning the params back makes the strip lay out with the new height; this runs
                // on every tab and sets the same value each time.
                thumbnailStrip.layoutParams = layoutParams
                val resizeToHeight = ActionFunction(thumbnailHeight, 0)
                val view = LayoutInflater.from(layout.context)
                    .inflate(R.layout.slider_thumbnail_item, thumbnailStrip, false)
                val highlightView = view.findViewById<View>(R.id.highlight_view)
                // The first thumbnail gets leading padding, a stroked card and a visible
                // highlight. The last gets only trailing padding, and the ones in between get
                // trailing spacing.
                if (index == 0) {
                    view.setPaddingRelative(dimensionPixelSize, 0, spacing, 0)
                    AreaMainPhotoLayout.setCardStrokeWidth(
                        view.findViewById<MaterialCardView>(R.id.slider_thumbnail_item_root),
                        true
                    )
                    highlightView.visibility = View.VISIBLE
                } else if (index == lastIndex) {
                    view.setPaddingRelative(0, 0, dimensionPixelSize, 0)
                } else {
                    view.setPaddingRelative(0, 0, spacing, 0)
                }
                val thumbnailImage = view.findViewById<ImageView>(R.id.slider_thumbnail_item_image)
                val blurLabel: View = view.findViewById<ImageView>(R.id.slider_thumbnail_item_blur_text)
                // The image and the highlight share the same ActionFunction, built from the
                // computed thumbnail height.
                resizeToHeight.invoke(thumbnailImage)
                resizeToHeight.invoke(highlightView)
                // The blur label is sized only when shown.
                blurLabel.visibility = if (dto.isBlur) View.VISIBLE else View.GONE
                // This checks the visibility set on the line above, so it follows dto.isBlur.
                if (blurLabel.visibility == View.VISIBLE) {
                    resizeToHeight.invoke(blurLabel)
                }
                val url = dto.url
                val integer: Int = R.color.base_bg
                MiscUtils.prepare(ImageTransform.DEFAULT)
                val sizes = listOf<ImageSize>(ImageSize.SIZE_218_218)
                val isBlur = dto.isBlur
                MiscUtils.loadImage(
                    url,
                    thumbnailImage,
                    ImageLoadOptions(integer, integer, integer, sizes, isBlur, emptyList<Any>(), null, null, null)
                )
                tab.setCustomView(view)
            }
            else -> {
                // Any kind other than 1: target is the history screen and argument is its
                // TabLayout. index must lie within HistoryTab.values().
                val activity = target as HistoryActivity
                val layout = argument as TabLayout
                val tabs = app.guide.HistoryTab.values()
                val view = LayoutInflater.from(activity).inflate(R.layout.tab_history_item, layout, false)
                val tabView = view.findViewById<View>(R.id.item_tab_history_text1)
                val tabText = tabView as TextView
                // The label depends on whether the tab equals CLIENT, while the background below
                // depends on ordinal 0. These are two separate tests.
                tabText.text = activity.getString(if (tabs[index] == app.guide.HistoryTab.CLIENT) R.string.feed_clip_tab_hall else R.string.feed_clip_tab_article)
                if (tabs[index].ordinal == 0) {
                    tabText.background = AppCompatResources.getDrawable(
                        activity,
                        R.drawable.history_tab_background_client_selected
                    )
                } else {
                    tabText.background = AppCompatResources.getDrawable(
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
        // A position outside the list leaves every entry unchecked; the flags are set before the
        // modal reads them below.
        list.forEachIndexed { index, item -> (item as ClientTkchDto).checked = index == position }
        // The sheet's conditions follow, and the count is asked for again.
        (target as net.Zenrorex.activity.hall.fragment.SearchClientConditionModal).run {
            collectChecked()
            scheduleSearch()
        }
    }

    /**
     * Only true acts; false leaves the fee wording and layout untouched.
     */
    override fun onResult(z: Boolean) {
        val activity = target as ClientBasicActivity
        val root = argument as View
        if (z) {
            val wording =
                root.findViewById<ZexyTextView>(R.id.hall_clientbasic_weddingdata_cancelation_fee_wording)
            val feeLink =
                root.findViewById<ZexyTextView>(R.id.hall_clientbasic_weddingdata_cancelation_fee_link)
            val linearLayout: LinearLayout =
                root.findViewById(R.id.hall_clientbasic_weddingdata_cancelation_fee_area)
            val layoutParams: LinearLayout.LayoutParams =
                linearLayout.layoutParams as LinearLayout.LayoutParams
            // The link replaces the wording, and its clicks go to the activity, which acts as the
            // listener.
            feeLink.visibility = View.VISIBLE
            wording.visibility = View.GONE
            feeLink.setOnClickListener(activity)
            // Only the top and bottom margins change, to 14 dp each; left and right keep their
            // current values.
            layoutParams.setMargins(
                layoutParams.leftMargin,
                CommonUtil.dpToPx(activity, 14),
                layoutParams.rightMargin,
                CommonUtil.dpToPx(activity, 14)
            )
            linearLayout.layoutParams = layoutParams
        }
    }

    override fun deliver(error: LoadError) {
        val targetClassName = kind
        when (targetClassName) {
            // Kind 16: a failed experience image falls back to a background drawable on the given
            // view.
            16 -> {
                val context = target as ClientExperienceListActivity
                val view = argument as View
                view.background = context.getDrawable(R.drawable.hall_clientexperience_background_image_base_bg)
            }
            // Kind 17: a failed review image falls back to the base background color on the card.
            17 -> {
                val context = target as ClientKuchikomiDetailActivity
                val view = argument as CardView
                view.setCardBackgroundColor(context.getColor(R.color.base_bg))
            }
            else -> {
                // Other kinds: target is the home listener, which may be null, in which case
                // nothing happens, and argument is the banner that failed.
                val listener = target as HomeWeddingEventListener?
                val source = argument as BannerSource
                if (listener != null) {
                    val fragment = listener.fragment
                    val viewModel = fragment.viewModel
                    // A null view model throws NullPointerException here, before any list is
                    // touched.
                    Objects.requireNonNull(viewModel)
                    // Any source that is not a DrawableImageSource throws
                    // IllegalArgumentException, and the message includes the source's class name.
                    if (source !is DrawableImageSource) {
                        val className = source.javaClass.simpleName
                        throw IllegalArgumentException(
                            "$className\u306fDrawable\u306e\u305f\u3081\u5bfe\u8c61\u5916\u3067\u3059".toString()
                        )
                    }
                    val bannerItems = viewModel.bannerItems
                    val iterable = bannerItems.value as List<*>?
                    if (iterable != null) {
                        // Drops the first occurrence of the delivered item from the banner list.
                        val arrayList = ArrayList<Any?>(iterable.size)
                        // Once one match is removed, later equal items are kept. For example, [A,
                        // B, A] with A delivered becomes [B, A].
                        var removed = false
                        for (item in iterable) {
                            var keep = 1
                            if (!removed && item == source) {
                                removed = true
                                keep = 0
                            }
                            if (keep != 0) {
                                arrayList.add(item)
                            }
                        }
                        // A new list is assigned instead of mutating the old one, so the LiveData
                        // value really changes.
                        bannerItems.value = arrayList as List<BannerSource>
                    }
                    if (source is DrawableImageSource) {
                        val homeAdapter = fragment.homeAdapter
                        // This rereads the value just set. If bannerItems held null, it is still
                        // null here.
                        val list = fragment.viewModel.bannerItems.value
                        // The first adapter item that passes BannerFilter(0) is taken as the home
                        // DTO that holds the banner slider.
                        val homeDto = homeAdapter.items.stream()
                            .filter(BannerFilter(0))
                            .findFirst()
                            .orElse(null) as HomeDto?
                        if (homeDto != null && homeDto.bunchedBannerSliderList != list) {
                            homeDto.bunchedBannerSliderList = list
                            // The slider restarts at the first banner before the whole adapter is
                            // redrawn.
                            homeAdapter.bannerPosition = 0
                            homeAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

}
