/*
 * A global-layout listener whose kind picks what it adjusts on its target after each layout pass.
 * Kind 0 makes an AreaMainPhotoLayout's pager as tall as the display is wide. Kind 1 sets the
 * bottom padding of a SearchClientTopActivity's content. Any other kind sizes a
 * SearchClientConditionModal's recycler view from its flex lines. The target is cast to the type
 * its kind expects, so a mismatched pair throws ClassCastException. Because the listener runs on
 * every pass, kind 0 writes only when the height differs, and the last kind writes only while
 * listHeight is still 0.
 */
package app.callbacks

import android.view.View
import android.view.ViewTreeObserver
import net.Zenrorex.R
import net.Zenrorex.activity.hall.SearchClientTopActivity
import net.Zenrorex.activity.hall.fragment.SearchClientConditionModal
import net.Zenrorex.activity.hall.ui.weddingClientTop.AreaMainPhotoLayout
import util.ViewUtils

class LayoutCallback(val kind: Int, val target: Any?) : ViewTreeObserver.OnGlobalLayoutListener{

    override fun onGlobalLayout() {

        when(this.kind){
            0 -> {
                // The pager is as tall as the display is wide
                val layout = this.target as AreaMainPhotoLayout
                val layoutParams = layout.viewPager.layoutParams
                if (layoutParams != null) {
                    val height = ViewUtils.getDisplaySize(layout.context).x
                    // Assigning layoutParams requests a new layout, so skipping equal heights
                    // avoids a needless extra pass.
                    if (layoutParams.height != height) {
                        layoutParams.height = height
                        layout.viewPager.layoutParams = layoutParams
                    }
                }
            }
            1 -> {
                // Keep the content clear of the footer while it is shown
                val activity = this.target as SearchClientTopActivity
                val bottomPadding: Int
                if (activity.footerView.visibility == View.VISIBLE) {
                    val dimensionPixelSize = activity.context.resources.getDimensionPixelSize(R.dimen.stretch_44)
                    bottomPadding = activity.footerView.height + dimensionPixelSize
                } else {
                    bottomPadding = activity.context.resources.getDimensionPixelSize(R.dimen.stretch_44)
                }
                val view = activity.contentLayout
                view.setPadding(view.paddingLeft, activity.contentLayout.paddingTop, activity.contentLayout.paddingRight, bottomPadding)
            }
            else -> {
                // Measure the list height once, from the number of flex lines
                val modal = this.target as SearchClientConditionModal
                if (modal.listHeight == 0) {
                    val spacing = ViewUtils.dpToPx(modal.requireContext(), 8)
                    val lineCount = modal.flexboxLayoutManager.flexLines.size
                    // If the first item is not laid out yet, nothing is stored and a later pass
                    // retries. For example, 3 lines with 24px spacing and 100px rows give 3 * 24 +
                    // 100 * 3 = 372.
                    val firstHolder = modal.recyclerView.findViewHolderForAdapterPosition(0) ?: return
                    modal.listHeight = lineCount * spacing + firstHolder.itemView.height * lineCount
                    val layoutParams = modal.recyclerView.layoutParams
                    layoutParams.height = modal.listHeight
                    modal.recyclerView.layoutParams = layoutParams
                }
            }
        }

    }

}
