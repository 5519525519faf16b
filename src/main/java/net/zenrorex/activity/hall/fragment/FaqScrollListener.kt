/*
 * Drives the FAQ screen's scroll panel and footer from the list's scrolling. Every scroll-state
 * change publishes whether the user is dragging to the fragment's view model. Each scroll event
 * does the rest, but only while the fragment's hasHeaderFlag is set and atBottom is clear. Then
 * the panel is shown and the footer hidden when the first item is fully visible; otherwise the
 * panel is hidden and the footer shown.
 */
package net.Zenrorex.activity.hall.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.Zenrorex.activity.hall.ClientFAQActivity

class FaqScrollListener(private val fragment: ClientFAQListFragment) : RecyclerView.OnScrollListener() {
    /**
     * Filled lazily on the first qualifying scroll event and reused afterwards; the cast assumes
     * the list uses a LinearLayoutManager.
     */
    private var linearLayoutManager: LinearLayoutManager? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the value is true only while a finger
        // drags the list, and false when idle or settling.
        fragment.getFaqViewModel().errorLiveData.value = newState == 1
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.hasHeaderFlag && !fragment.atBottom) {
            val listener = fragment.listener ?: return
            if (linearLayoutManager == null) {
                linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            }
            // findFirstCompletelyVisibleItemPosition returns 0 only when the top item is entirely
            // on screen, so a partly scrolled first row counts as not at the top.
            val atTop = linearLayoutManager?.let { lm ->
                lm.findFirstCompletelyVisibleItemPosition() == 0
            } ?: false
            val activity = listener as ClientFAQActivity
            if (atTop) {
                activity.scrollPanelDelegate.value.playShow()
                activity.setFooterVisibility(View.GONE)
            } else {
                activity.scrollPanelDelegate.value.hideIfShown()
                activity.setFooterVisibility(View.VISIBLE)
            }
        }
    }
}
