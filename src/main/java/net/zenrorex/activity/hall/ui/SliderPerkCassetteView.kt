/*
 * The same pager-plus-tab-indicator slider used for kuchikomi, here for perk cassettes, except
 * that the page count decides whether the strip is shown. The init block inflates the views,
 * passes sample indicator views to ZexySliderBase, stores the sample's horizontal margins and sets
 * the paging padding. setAdapter hides the strip for one page or fewer; otherwise it builds one
 * tab per page and sizes the strip. Page changes arrive through the base listener at applyScale
 * and setPositionIndicator, which restyle each tab's image_indicator.
 */
package net.Zenrorex.activity.hall.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import app.banner.BannerTouchListener
import com.google.android.material.tabs.TabLayout
import app.util2.CommonUtil
import listener.PagerPageListener
import net.Zenrorex.R
import app.ui2.ZexySliderBase
import app.ui2.ZexySliderListener
import pager.ViewPagerAdapterBase

class SliderPerkCassetteView(context: Context, attrs: AttributeSet) : ZexySliderBase(context, attrs), ZexySliderListener {
    companion object {
        const val DEFAULT_ZERO = 0
    }
    val indicatorLayout: TabLayout?

    /** 直近に扱ったインジケーターのレイアウト */
    private var indicatorLayoutParams: FrameLayout.LayoutParams? = null

    /** 直近に扱ったインジケーター画像 */
    private lateinit var second: View
    /**
     * The sum of one indicator item's start and end margins, for example 4 + 4 = 8 px. It is added
     * to each item's width when the strip is sized.
     */
    val indicatorMarginTotal: Int

    init {
        inflate(getContext(), R.layout.zexy_auto_size_slider_indicator_layout, this)
        pager = this.findViewById(R.id.viewPager_layout)
        indicatorLayout = this.findViewById(R.id.indicator_layout)

        // layout inflated for every indicator tab
        currentPosition = R.layout.indicator_perk_cassette_item_layout
        // Inflated without attaching, so this view only supplies measurements and a view for the
        // base class.
        val indicatorView = LayoutInflater.from(getContext())
                .inflate(R.layout.indicator_perk_cassette_item_layout, this, false)
                .findViewById<View>(R.id.image_indicator)
        rememberSecondView(indicatorView)
        val indicatorParams = indicatorView.layoutParams as FrameLayout.LayoutParams
        indicatorLayoutParams = indicatorParams
        indicatorMarginTotal = indicatorParams.marginStart + indicatorParams.marginEnd

        rememberFirstView(
                LayoutInflater.from(getContext())
                        .inflate(R.layout.indicator_perk_cassette_focus_item_layout, this, false)
                        .findViewById(R.id.image_indicator_focus))

        setZexySliderBaseListener(this)
        pager.addOnPageChangeListener(PagerPageListener(this, 1))
        val padding20 = CommonUtil.dpToPixels(getContext(), 20)
        val margin8 = CommonUtil.dpToPixels(getContext(), 8)
        pager.setPadding(padding20, 0, padding20, 0)
        pager.overScrollMode = View.OVER_SCROLL_NEVER
        // Turning off clipping lets adjacent pages show inside the 20 dp side padding, with an 8
        // dp gap between pages.
        pager.clipToPadding = false
        pager.pageMargin = margin8
    }

    /**
     * Scales the indicator image of the tab at position to 1 plus the given amount, so 0.25 gives
     * 1.25. It is skipped when the strip, the tab or its custom view is missing.
     */
    override fun applyScale(scaleX: Float, scaleY: Float, position: Int) {
        indicatorLayout?.let {
            it.getTabAt(position)?.let { tab ->
                tab.customView?.let { v ->
                    second = v.findViewById(R.id.image_indicator)
                    second.scaleX = 1.0f + scaleX
                    second.scaleY = 1.0f + scaleY
                }
            }
        }
    }

    override fun setAdapter(pagerAdapter: ViewPagerAdapterBase) {
        this.adapter = pagerAdapter
        pager.adapter = pagerAdapter
        // Zero or one page needs no indicator, so the pager loses its margins and the strip is
        // hidden. The margin cast throws if the pager's params are not MarginLayoutParams.
        if (pagerAdapter.getCount() <= 1) {
            (pager.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(0, 0, 0, 0)
                pager.layoutParams = this
            }
            indicatorLayout?.visibility = View.GONE
        } else {
            computeScale()
            indicatorLayout?.let {
                // Clearing the tabs first keeps the tab count equal to the new page count when the
                // adapter is replaced.
                it.removeAllTabs()
                for (i in 0 until pagerAdapter.getCount()) {
                    val indicatorView = LayoutInflater.from(it.context).inflate(currentPosition, it, false)
                    indicatorView.setOnTouchListener(BannerTouchListener(2))
                    val indicatorItem = it.newTab()
                    indicatorItem.customView = indicatorView
                    it.addTab(indicatorItem)
                }
                // The strip width is one indicator, secondSize[0] plus indicatorMarginTotal, times
                // the page count capped at 2. With a 12 px image and 8 px of margins: 5 pages give
                // (12 + 8) * 2 = 40, and 2 pages also give 40.
                val params = it.layoutParams as FrameLayout.LayoutParams
                indicatorLayoutParams = params
                // at most two indicators wide
                params.width =
                        (secondSize[0] + indicatorMarginTotal) *
                                if (pagerAdapter.getCount() > 2) {
                                    2
                                } else {
                                    pagerAdapter.getCount()
                                }
                // The height follows the focused indicator, firstSize[1], so the highlighted image
                // fits.
                params.height = firstSize[1]
                it.layoutParams = params
                indicatorLayout?.setOnTouchListener(BannerTouchListener(2))
                it.visibility = View.VISIBLE
            }
            // Runs only after the tabs exist, because it walks tabCount. It marks page 0 as
            // current.
            setPositionIndicator(DEFAULT_ZERO)
        }
    }

    override fun setListView(listView: ListView) {
        pager.setListView(listView)
    }

    /**
     * Sets firstBackground on the tab at position and secondBackground on the rest. An
     * out-of-range position leaves every tab with secondBackground.
     */
    override fun setPositionIndicator(position: Int) {
        indicatorLayout?.let {
            for (i in 0 until it.tabCount) {
                indicatorLayout?.let { layout ->
                    layout.getTabAt(i)?.customView?.let { view ->
                        second = view.findViewById(R.id.image_indicator)
                        second.background = if (position == i) firstBackground else secondBackground
                    }
                }
            }
        }
    }

}
