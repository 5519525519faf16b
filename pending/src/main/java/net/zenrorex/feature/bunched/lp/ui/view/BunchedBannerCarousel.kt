/*
 * Shows banners in a horizontally paging ViewPager2 with a TabLayout indicator, and records an
 * impression event each time a banner page becomes selected. setAdapter must be called after
 * construction to give the pager its pages and to bind the indicator to them. On selection, the
 * page callback reads the item from the BannerAdapter and takes the Application from the
 * listener's owning fragment. It then looks up the stored han record through the content provider
 * and hands a BannerImpression with a type-specific label to TrackingHelper.
 */
package net.Zenrorex.feature.bunched.lp.ui.view

import analytics.BannerImpression

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.util.AttributeSet
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import banner.BannerType

import carousel.BannerAdapter
import carousel.PageMarginTransformer

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import listener.HomeBannerSelectListener

import model.BannerItem

import net.Zenrorex.R
import net.Zenrorex.activity.home.fragment.HomeWeddingFragment
import app.db2.ZexyDatabaseHelper
import net.Zenrorex.ds.provider.ZexyContentProvider
import net.Zenrorex.dto.hall.HanDto
import net.Zenrorex.sc.TrackingHelper

import settings.DeviceIdProvider

import text.StringUtils

import util.DimenUtils

class BunchedBannerCarousel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val pager: ViewPager2
    private val indicator: TabLayout

    private var tabMediator: TabLayoutMediator? = null
    /**
     * Impressions are tracked only while this is set. It must be a HomeBannerSelectListener whose
     * owner is a HomeWeddingFragment, because the page callback casts it that way to reach the
     * Application.
     */
    var onSelectListener: OnSelectListener? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        inflate(context, R.layout.bunched_banner_carousel_layout, this)

        pager = findViewById(R.id.slider)
        indicator = findViewById(R.id.indicator)
        val space: Space = findViewById(R.id.margin)

        // The 8dp and 12dp values are converted to pixels once here and passed to
        // PageMarginTransformer, with the 12dp value first.
        val spaceWidth: Int = DimenUtils.dpToPx(context, 8)
        val pagerWidth: Int = DimenUtils.dpToPx(context, 12)

        // Keeping one page on each side laid out, and turning off padding and child clipping, lets
        // neighbouring pages be drawn outside the current page's bounds instead of being cut off.
        pager.offscreenPageLimit = 1
        pager.clipToPadding = false
        pager.clipChildren = false
        pager.setPageTransformer(
            PageMarginTransformer(
                pagerWidth,
                spaceWidth
            )
        )

        // prepare callback
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pages from any adapter other than BannerAdapter are never tracked.
                val adapter = pager.adapter
                if (adapter is BannerAdapter) {
                    val listener = onSelectListener
                    if (listener != null) {
                        // The adapter item is expected to be a BannerItem, and only its type
                        // chooses the event label.
                        val item = adapter.getItem(position) as BannerItem
                        val application: Application =
                            ((listener as HomeBannerSelectListener).owner as HomeWeddingFragment).application
                        // Each of the three banner types pairs the same han lookup with its own
                        // label under the HOME_BANNER_SLIDER_IMP_ prefix. The lookup runs a
                        // content provider query on every page selection.
                        val impression = when (item.type) {
                            is BannerType.PreparationGuide -> BannerImpression(
                                findHan(application),
                                "HOME_BANNER_SLIDER_IMP_\u7d50\u5a5a\u5f0f\u6e96\u5099\u306f\u3058\u3081\u3066\u30ac\u30a4\u30c9"
                            )
                            is BannerType.OnlineConsultation -> BannerImpression(
                                findHan(application),
                                "HOME_BANNER_SLIDER_IMP_\u30aa\u30f3\u30e9\u30a4\u30f3\u76f8\u8ac7\u53ef\u80fd\u306a\u5f0f\u5834\u7279\u96c6"
                            )
                            is BannerType.ForNewCouples -> BannerImpression(
                                findHan(application),
                                "HOME_BANNER_SLIDER_IMP_\u3053\u308c\u304b\u3089\u7d50\u5a5a\u6e96\u5099\u3092\u59cb\u3081\u308b\u304a\u3075\u305f\u308a\u3078"
                            )
                        }
                        TrackingHelper.track(application, impression)
                    }
                }
            }
        })
    }

    // Looks up the stored han code in the han table; null when no code is stored
    private fun findHan(application: Application): HanDto? {
        val contentResolver: ContentResolver = application.contentResolver
        val hanCd: String? = DeviceIdProvider(application).getHanCd()
        var dto: HanDto? = null
        if (!StringUtils.isEmpty(hanCd)) {
            // When a code is stored but no row matches, this empty HanDto is returned rather than
            // null. When several rows match, the last one read wins.
            dto = HanDto()
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(
                    ZexyContentProvider.HAN_URI, ZexyDatabaseHelper.hanColumns, "han_cd=?", arrayOf(hanCd), null
                )
                while (cursor!!.moveToNext()) {
                    dto = ZexyDatabaseHelper.readHan(cursor)
                }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                cursor?.close()
            }
        }
        return dto
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        pager.adapter = adapter

        // The empty configuration lambda leaves each tab without text or icon, so the indicator
        // shows one plain tab per page.
        tabMediator = TabLayoutMediator(
            indicator, pager
        ) { _, _ -> }.apply { attach() }

        // Returning true consumes every touch, so tapping the indicator never switches pages and
        // it only follows the pager.
        indicator.setOnTouchListener { _, _ -> true }
    }

    /**
     *  Event Listener
     */

    interface OnSelectListener
}
