/*
 * Keeps the hall top panels in step with scrolling: while the view can still scroll upward, the
 * animated panel is hidden and the fixed panel shown; at the top, the fixed panel is hidden and
 * the animated one plays in.
 */
package net.Zenrorex.activity.hall

import android.view.View

//--- スクロールイベントリスナー ---
class WeddingClientTopScrollListener(
        val activity: WeddingClientTopActivity
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val panelAnimatorRef = activity.panelAnimator

        if(activity.componentNestedScrollView.canScrollVertically(-1)) {
            panelAnimatorRef.value.hideIfShown()
            activity.fixedPanelView.visibility = View.VISIBLE

        } else {
            activity.fixedPanelView.visibility = View.INVISIBLE
            panelAnimatorRef.value.playShow()
        }
    }
}
