/*
 * A ViewPager slider whose page indicator is a TabLayout with one custom tab per page. The
 * constructor inflates the layout, passes the normal and focused indicator views to
 * rememberSecondView and rememberFirstView, and sets padding and margins so that neighbouring
 * pages show at the edges. setAdapter rebuilds the tabs and sizes the indicator strip from
 * secondSize, firstSize and indicatorGap. setPositionIndicator swaps the tab backgrounds, and
 * applyScale resizes one tab's dot. pager, adapter, contentView, layoutParams and the size and
 * background fields come from ZexySliderBase.
 */
package net.Zenrorex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import com.google.android.material.tabs.TabLayout
import pager.SliderPageListener
import pager.ViewPagerAdapterBase
import net.Zenrorex.R
import touch.TouchGuardListener
import app.util2.CommonUtil
import app.ui2.ZexySliderBase
import app.ui2.ZexySliderListener

class SliderWeekendFairView(
    context: Context,
    attributeSet: AttributeSet?
) : ZexySliderBase(context, attributeSet), ZexySliderListener {

    /**
     * Nullable because findViewById may return null, so every use checks it first.
     */
    val tabLayout: TabLayout?
    var indicatorGap = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.zexy_auto_size_slider_indicator_layout, this)
        pager = findViewById(R.id.viewPager_layout)
        tabLayout = findViewById<TabLayout>(R.id.indicator_layout)
        // currentPosition holds the indicator layout, inflated once per page by setAdapter.
        currentPosition = R.layout.indicator_fair_item_layout
        // Reuses currentPosition as a layout resource id, not a page index.
        val inflateView = LayoutInflater.from(context)
            .inflate(R.layout.indicator_fair_item_layout, this, false)
        val indicatorView = inflateView.findViewById<View>(R.id.image_indicator)
        rememberSecondView(indicatorView)
        // If the indicator's params are not FrameLayout params, indicatorGap stays 0. With 4 px
        // start and 4 px end margins it becomes 8.
        val layoutParams = indicatorView.layoutParams as? FrameLayout.LayoutParams
        if (layoutParams != null) {
            this.layoutParams = layoutParams
            val start = layoutParams.marginStart ?: 0
            indicatorGap = start + layoutParams.marginEnd
        }
        val inflateViewSecond = LayoutInflater.from(context)
            .inflate(R.layout.indicator_fair_focus_item_layout, this, false)
        val focusIndicatorView = inflateViewSecond.findViewById<View>(R.id.image_indicator_focus)
        rememberFirstView(focusIndicatorView)
        setZexySliderBaseListener(this)
        pager.setOffscreenPageLimit(3)
        pager.addOnPageChangeListener(SliderPageListener(this, 1))
        // 20 dp side padding, with clipToPadding off and an 8 dp page margin, lets the
        // neighbouring pages show inside the padding. The offscreen limit keeps 3 pages on each
        // side alive.
        val padding = CommonUtil.dpToPixels(context, 20)
        pager.setPadding(padding, 0, padding, 0)
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER)
        pager.setClipToPadding(false)
        pager.setPageMargin(CommonUtil.dpToPixels(context, 8))
    }

    /**
     * Adds 1 to each factor, so a scale of 0.2 gives 1.2 on the tab's image_indicator. A position
     * with no tab or no custom view is ignored.
     */
    override fun applyScale(scaleX: Float, scaleY: Float, position: Int) {
        val tabAt = this.tabLayout?.getTabAt(position)
        if (tabAt != null) {
            val tabView = tabAt.customView
            if (tabView != null) {
                this.contentView = tabView.findViewById<View>(R.id.image_indicator)
                this.contentView.setScaleX(scaleX + 1f)
                this.contentView.setScaleY(scaleY + 1f)
            }
        }
    }

    /**
     * With one page or none, the pager margins are cleared, the indicator is hidden and the method
     * returns without building tabs. Otherwise the strip width holds at most 4 dots: a 10 px dot
     * with an 8 px gap and 6 pages gives (10 + 8) × 4 = 72 px. The height is the focused view's
     * height.
     */
    override fun setAdapter(adapter: ViewPagerAdapterBase) {
        this.adapter = adapter
        this.pager.setAdapter(adapter)
        if (adapter.count <= 1) {
            val pagerLayoutParams = this.pager.getLayoutParams() as ViewGroup.MarginLayoutParams
            pagerLayoutParams.setMargins(0, 0, 0, 0)
            this.pager.setLayoutParams(pagerLayoutParams)
            this.tabLayout?.setVisibility(View.GONE)
            return
        }
        this.computeScale()
        val layout = this.tabLayout
        if (layout != null) {
            layout.removeAllTabs()
            for (i in 0 until adapter.count) {
                val view = LayoutInflater.from(context).inflate(this.currentPosition, this, false)
                view.setOnTouchListener(TouchGuardListener(3))
                val tabItem = layout.newTab()
                tabItem.setCustomView(view)
                layout.addTab(tabItem)
            }
            // layoutParams is shared state, overwritten here with the TabLayout's own params
            // before they are resized and applied back.
            this.layoutParams = layout.getLayoutParams() as FrameLayout.LayoutParams
            this.layoutParams.width = (this.secondSize[0] + this.indicatorGap) *
                adapter.count.coerceAtMost(4)
            this.layoutParams.height = this.firstSize[1]
            layout.setLayoutParams(this.layoutParams)
            this.tabLayout?.setOnTouchListener(TouchGuardListener(3))
            layout.setVisibility(View.VISIBLE)
        }
        // Each new adapter starts with the first dot highlighted.
        this.setPositionIndicator(0)
    }

    override fun setListView(listView: ListView) {
        this.pager.setListView(listView)
    }

    /**
     * Gives the tab at index i firstBackground and every other tab secondBackground. Tabs without
     * a custom view are skipped.
     */
    override fun setPositionIndicator(i: Int) {
        val layout = this.tabLayout
        if (layout != null) {
            for (tabIndex in 0 until layout.getTabCount()) {
                val tabAt = layout.getTabAt(tabIndex)
                if (tabAt != null) {
                    val tabView = tabAt.customView
                    if (tabView != null) {
                        this.contentView = tabView.findViewById<View>(R.id.image_indicator)
                        this.contentView.setBackground(
                            if (i == tabIndex) {
                                this.firstBackground
                            } else {
                                this.secondBackground
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val defaultIndex = 0
    }
}
