/*
 * Reacts to global layout passes by kind. Kinds 0 and 1 stay registered and resize views on each
 * pass, and settled makes them skip passes whose measured sizes match the last run, since setting
 * layout params starts another pass. Kinds 2, 3 and 4 unregister first, so their work runs once:
 * starting the callout scale animation, the list's first-time step, or padding the scroll content.
 */
package guide

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.util2.CommonUtil
import app.util2.DelayedFadeListener
import net.Zenrorex.R
import net.Zenrorex.activity.guide.GuideCategoryListActivity
import net.Zenrorex.activity.guide.GuideLoginAppealActivity
import net.Zenrorex.activity.hall.SearchClientListScrollListener
import net.Zenrorex.activity.hall.WeddingClientTopActivity
import net.Zenrorex.activity.home.HomeActivity

class LayoutListener(val kind: Int, val target: Any) : ViewTreeObserver.OnGlobalLayoutListener {
    /** The sizes the last pass of kinds 0 and 1 worked from: the same sizes again need no new layout. */
    private var laidOutFor: List<Any>? = null

    /**
     * Returns true when the sizes equal those of the previous call; otherwise stores them and
     * returns false. A first call with height 300 returns false, and a second call with 300
     * returns true.
     */
    private fun settled(vararg sizes: Any): Boolean {
        if (sizes.toList() == laidOutFor) return true
        laidOutFor = sizes.toList()
        return false
    }

    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val activity = target as GuideCategoryListActivity
                // headerBg's height is part of the key, so the pass that follows its resize runs
                // once more and then settles.
                if (settled(activity.headerAspectRatio, activity.headerBg.height)) return
                CommonUtil.setImageAspectHeight(activity.headerBg, activity.headerAspectRatio, activity.getScreenWidth())

                val headerBarLayoutParams = activity.headerBarBg.layoutParams
                headerBarLayoutParams.height = activity.headerBg.height
                activity.headerBarBg.layoutParams = headerBarLayoutParams

                val top = activity.findViewById<FrameLayout>(R.id.guide_category_list_area_top)
                val topLayoutParams = top.layoutParams
                // With a screen width of 1080 and a ratio of 1.5 the top area becomes 720 pixels
                // high.
                topLayoutParams.height = (activity.getScreenWidth() / activity.headerAspectRatio).toInt()
                top.layoutParams = topLayoutParams
            }

            1 -> {
                val activity = target as GuideLoginAppealActivity
                val bottom = activity.findViewById<View>(R.id.guide_login_appeal_bottom_area)
                if (settled(bottom.height)) return
                val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Gives the image a bottom margin equal to the bottom area's current height.
                layoutParams.setMargins(0, 0, 0, bottom.getHeight())
                activity.findViewById<View>(R.id.guide_login_appeal_image).layoutParams = layoutParams
            }

            2 -> {
                val activity = target as HomeActivity
                // Removed first, so the callout animation starts only on the first layout pass.
                activity.clipHeaderButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                activity.calloutGroup.setTranslationY(activity.headerBar.getTranslationY())

                val hider = activity.calloutHider
                val calloutView = activity.calloutLayout
                val width = calloutView.getMeasuredWidth()
                val calloutPaddingLeft = (hider.activity as HomeActivity).resources.getDimensionPixelSize(R.dimen.stretch_50)
                // With a measured width of 600 and a stretch_50 of 150, the pivot is 450, so the
                // callout grows from that x at its top edge over 500 ms.
                hider.scalePivot = (width - calloutPaddingLeft).toFloat()
                val animation: Animation = ScaleAnimation(0f, 1f, 0f, 1f, hider.scalePivot, 0f)
                animation.duration = 500
                val listener = DelayedFadeListener(hider, calloutView)
                animation.setAnimationListener(listener)
                calloutView.startAnimation(animation)
            }

            3 -> {
                val listener = target as SearchClientListScrollListener
                // The listener unregisters before calling startCalleFenIfFirstTime, so it runs
                // only after the list's first layout.
                listener.activity.listView!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                listener.activity.startCalleFenIfFirstTime()
            }

            else -> {
                val activity = target as WeddingClientTopActivity
                activity.fixedPanelView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val scrollView = activity.componentNestedScrollView
                val layout = scrollView.findViewById<LinearLayout>(R.id.wedding_component_layout)
                val topMargin = activity.resources.getDimensionPixelSize(R.dimen.stretch_8)
                // The bottom padding is the fixed panel's height less stretch_8, for example 200 −
                // 16 = 184.
                layout.setPadding(0, 0, 0, activity.fixedPanelView.getHeight() - topMargin)
            }
        }
    }
}
