/*
 * Holds the view holders for HomeAdapter's row types and the click listeners for its slider and
 * search-result cards. Each listener keeps the adapter rather than the fragment and reads
 * adapter.fragment at tap time. Card-area taps go to the fragment with the id of the tapped area,
 * while the fair-list button starts ClientRalneZoLauncher directly.
 */
package app.home.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.launch2.ClientRalneZoLauncher
import app.ranking.model.PopularMelrozaTag
import app.tracking.FeedRalneZoButtonLink
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.internal.measurement.ClipAndCellHolder
import feedback.IdToken
import net.Zenrorex.R
import net.Zenrorex.activity.home.HobbiesSliderLayout
import net.Zenrorex.dto.hall.SearchClientListDto
import net.Zenrorex.dto.home.ClientSliderDto
import net.Zenrorex.feature.bunched.banner.ui.view.BunchedBannerCarousel
import net.Zenrorex.sc.TrackingHelper
import net.Zenrorex.ui.ZexyTextView

/** Row holders of HomeAdapter, kept in the row view's tag. */
class HobbiesSliderViewHolder {
    /**
     * Reading a lateinit field before it is assigned throws UninitializedPropertyAccessException,
     * so row setup must fill every field of these holders.
     */
    lateinit var titleView: TextView
    lateinit var sliderLayout: HobbiesSliderLayout
    lateinit var scrollView: HorizontalScrollView
}

class SliderViewHolder {
    lateinit var header: FrameLayout
    lateinit var headerImage: ImageView
    lateinit var titleView: ZexyTextView
    lateinit var sliderLayout: LinearLayout
    lateinit var scrollView: HorizontalScrollView
}

class ClientItemViewHolder {
    lateinit var normalLayout: View
    lateinit var horizontalLayout: View
    lateinit var naviLayout: View
    lateinit var itemHolders: Array<ClipAndCellHolder>
    lateinit var singleItem: ClipAndCellHolder
    lateinit var naviInfo: IdToken
}

class BannerViewHolder {
    lateinit var carousel: BunchedBannerCarousel
}

class MelrozaTagViewHolder {
    lateinit var tagArea: FlexboxLayout
    /**
     * Nullable, unlike the other fields; it stays null until tags are assigned.
     */
    var tags: List<PopularMelrozaTag>? = null
}

class TodofukenRankingSliderViewHolder {
    lateinit var titleView: TextView
    lateinit var sliderView: RecyclerView
}

/**
 * Taps on a history slider card. Mode 2 is the image, 0 the text area, and 1 the fair list
 * button. Nothing happens while the adapter has no fragment.
 */
class ClientSliderClickListener(
    private val adapter: HomeAdapter,
    private val slider: ClientSliderDto,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Read at tap time, so a listener created while a fragment was present does nothing once
        // the adapter has none.
        val fragment = adapter.fragment ?: return
        // The numbering differs from SearchClientClickListener: here 2 is the image, 0 the text
        // area, and every other value opens the fair list.
        when (mode) {
            2 -> fragment.onSliderClick(slider, R.id.home_slider_item_main_image_layout)
            0 -> fragment.onSliderClick(slider, R.id.home_info_slider_layout)
            else -> {
                // Only this listener tracks the fair-list tap; SearchClientClickListener opens the
                // launcher without tracking.
                TrackingHelper.track(fragment.application, FeedRalneZoButtonLink(slider))
                val client = slider.clientDto
                val launcher = ClientRalneZoLauncher(fragment.requireActivity(), client.gyoshuCd, client.clientCd)
                // The client name is passed only when it is not null.
                client.clientName?.let { launcher.setClientName(it) }
                launcher.launch().start()
            }
        }
    }
}

/**
 * Taps on a client cell of the search result. Mode 0 is the text area, 1 the image, and 2 the
 * fair list button.
 */
class SearchClientClickListener(
    private val adapter: HomeAdapter,
    private val client: SearchClientListDto,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = adapter.fragment ?: return
        when (mode) {
            // Both modes call the same fragment handler; only the area id differs.
            0 -> fragment.onClientClick(client, R.id.home_info_layout)
            1 -> fragment.onClientClick(client, R.id.home_item_frame_framelayout)
            else -> {
                val launcher = ClientRalneZoLauncher(fragment.requireActivity(), client.gyoshuCd, client.clientCd)
                client.name?.let { launcher.setClientName(it) }
                launcher.launch().start()
            }
        }
    }
}
