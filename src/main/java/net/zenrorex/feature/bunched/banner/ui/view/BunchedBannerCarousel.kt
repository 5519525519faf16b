/*
 * Sets up a layout that holds a ViewPager2 of banners and a TabLayout indicator, configures paging
 * once in init and links the two when an adapter arrives. The indicator gets its tabs only after
 * setAdapter runs, because that is where the mediator is created and attached. setCurrentItem then
 * moves the pager directly.
 */
package net.Zenrorex.feature.bunched.banner.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.banner.BannerTouchListener
import banner.ClipCallback
import app.banner.IndexedAction
import app.listener.ViewEventDispatcher
import app.util2.CommonUtil
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import net.Zenrorex.R
import net.Zenrorex.activity.web.WebviewDispatcher
import com.google.android.material.tabs.TabLayoutMediator as BannerCarouselState

/**
 * バンチドバナーのカルーセル
 */
class BunchedBannerCarousel(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

  val pager: ViewPager2
  private val tabLayout: TabLayout
  var tabLayoutMediator: BannerCarouselState? = null
  var onSelectListener: ClipCallback? = null

  init {
    inflate(context, R.layout.bunched_banner_carousel_layout, this)
    pager = findViewById(R.id.slider)
    tabLayout = findViewById(R.id.indicator)
    val spacer = findViewById<Space>(R.id.margin)

    val endPaddingPx = CommonUtil.dpToPx(context, 8)
    val pageMarginPx = CommonUtil.dpToPx(context, 12)

    // One page on each side of the current one stays laid out, and with clipping off those
    // neighbouring pages can draw outside the pager's padding and bounds.
    pager.offscreenPageLimit = 1
    pager.clipToPadding = false
    pager.clipChildren = false

    // The transformer takes the 12dp page margin and the 8dp end padding, both already converted
    // to pixels.
    pager.setPageTransformer(IndexedAction(pageMarginPx, endPaddingPx))

    pager.registerOnPageChangeCallback(ViewEventDispatcher(4, this))
  }

  @SuppressLint("ClickableViewAccessibility")
  fun setAdapter(adapter: RecyclerView.Adapter<*>) {
    pager.adapter = adapter
    // The adapter is set first because TabLayoutMediator.attach() throws when the ViewPager2 has
    // no adapter yet.
    tabLayoutMediator = BannerCarouselState(
      tabLayout,
      pager,
      WebviewDispatcher(21)
    ).also {
      it.attach()
    }

    tabLayout.setOnTouchListener(BannerTouchListener(0))
  }

  fun setCurrentItem(index: Int) {
    // Passing false jumps straight to the page without a smooth-scroll animation.
    pager.setCurrentItem(index, false)
  }

  companion object {
    const val DEFAULT_PAGE_INDEX = 0
  }
}
