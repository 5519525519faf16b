/*
 * Shows a hall's main photos in a ViewPager2 paged by a MainPhotoAdapter, with either a thumbnail
 * TabLayout or a dots indicator as the page control. The constructor inflates the layout, looks up
 * the child views and wires the pager. setMainPhoto then hands the data to the adapter and picks
 * the control from isShowPhotoSlider. The see-more setters pass their callbacks straight into the
 * adapter, while the clip callback is only stored on this view.
 */
package net.Zenrorex.activity.hall.ui.weddingClientTop

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callback.OneArgCallback
import app.callback.ZeroArgCallback
import app.callbacks.LayoutCallback
import app.callbacks.ThumbnailSelectionCallbacks
import com.google.android.material.tabs.TabLayoutMediator
import app.dispatch4.TaskRouter
import app.hall.ui.MainPhotoAdapter
import app.player.events.SwitchCallback
import app.util3.AppUtils2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import net.Zenrorex.R
import net.Zenrorex.dto.hall.weddingClientTop.MainPhotoDto
import net.Zenrorex.ui.DotsIndicatorView
import net.Zenrorex.ui.ZexyClipButton

class AreaMainPhotoLayout
  (
  context: Context,
  attrs: AttributeSet?
) : LinearLayout(context, attrs) {
  val viewPager: ViewPager2
  val sliderThumbnailView: TabLayout
  private val dotsIndicatorView: DotsIndicatorView
  val clipButton: ZexyClipButton
  var clipButtonListener: OneArgCallback? = null
  // Created on first use, which is the pager setup in init, so the pager and the see-more setters
  // below share one adapter instance.
  private val adapter: MainPhotoAdapter by lazy { MainPhotoAdapter() }
  private val tabSelectedListener = ThumbnailSelectionCallbacks()
  private var tabMediator: TabLayoutMediator? = null


  init {
    // Attaches the inflated children to this layout, and every findViewById below depends on this
    // running first.
    inflate(context,  R.layout.wedding_client_top_area_main_photo_layout, this)
    viewPager = findViewById(R.id.viewPager)
    sliderThumbnailView = findViewById(R.id.tab_slider_thumbnail)
    dotsIndicatorView = findViewById(R.id.dot_indicator)
    clipButton = findViewById(R.id.image_client_zexy_clip_button)
    clipButton.setCallBack(TaskRouter(2, this))

    viewPager.apply {
      // Keeps one page on each side of the current one built, so a neighbouring photo is ready
      // before it is swiped in.
      offscreenPageLimit = 1
      adapter = this@AreaMainPhotoLayout.adapter
      // Registered once at construction, and the view tree observer calls it on each global layout
      // pass while it stays registered.
      viewTreeObserver?.addOnGlobalLayoutListener(LayoutCallback(INITIAL_VALUE, this@AreaMainPhotoLayout))

      // ViewPager2内部のRecyclerViewのネストスクロールを無効にする
      for (child in children) {
        if (child is RecyclerView) {
          child.isNestedScrollingEnabled = false
          // Stops after the first RecyclerView child, which is the one ViewPager2 uses to hold its
          // pages.
          break
        }
      }

    }
  }

  // Only stores the callback; this class does not invoke it itself.
  fun setOnClipButtonClickListener(listener: OneArgCallback) {
    clipButtonListener = listener
  }

  fun setOnBridalFairSeeMoreClickListener(onBridalFairSeeMoreClickListener: ZeroArgCallback) {
    // The bridal fair see-more callback is stored as the adapter's blurPhotoListener.
    adapter.blurPhotoListener = onBridalFairSeeMoreClickListener
  }

  fun setOnPhotoOrMovieSeeMoreClickListener(onPhotoOrMovieSeeMoreClickListener: ZeroArgCallback) {
    adapter.photoListener = onPhotoOrMovieSeeMoreClickListener
  }

  fun setMainPhoto(mainPhotoDto: MainPhotoDto) {
    adapter.mainPhoto = mainPhotoDto
    if (mainPhotoDto.isShowPhotoSlider) {
      // A null photo list becomes an empty one, so the tab callback always receives a list.
      val images = mainPhotoDto.photoDtoList ?: emptyList()
      sliderThumbnailView.visibility = VISIBLE
      dotsIndicatorView.visibility = GONE
      // This guard keeps repeated setMainPhoto calls in slider mode from attaching a second
      // mediator or adding the tab listener again.
      if (tabMediator == null) {
        tabMediator = TabLayoutMediator(
          sliderThumbnailView,
          viewPager,
          SwitchCallback(1, this, images)
        )
        tabMediator!!.attach()
        sliderThumbnailView.addOnTabSelectedListener(tabSelectedListener)
      }
    } else {
      dotsIndicatorView.visibility = VISIBLE
      sliderThumbnailView.visibility = GONE
      dotsIndicatorView.attachViewPager(viewPager)
    }
  }

  companion object {
    private const val INITIAL_VALUE = 0
    /**
     * Gives the card a 4 dp stroke, converted to pixels by AppUtils2.dpToPx, when isOn is true and
     * a zero stroke otherwise. A null card is ignored.
     */
    fun setCardStrokeWidth(v: MaterialCardView?, isOn: Boolean) {
      if (v != null) {
        val strokeWidth = if (isOn) AppUtils2.dpToPx(v.context, 4) else 0
        v.strokeWidth = strokeWidth
      }
    }
  }
}
