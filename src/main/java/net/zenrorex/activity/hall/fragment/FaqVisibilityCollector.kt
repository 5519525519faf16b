/*
 * Reacts to Int positions emitted from a flow, and acts only when the value equals this fragment's
 * position. With kind 0 the first matching emission measures the list once, guarded by
 * hasFooterFlag. It decides whether the content is taller than the space it is given and stores
 * that in hasHeaderFlag. It then sets atBottom, toggles nested scrolling and attaches
 * LastItemSpacingDecoration and FaqScrollListener. Every matching emission then copies both flags
 * into the view model and shows or hides the scroll panel and footer. Any other kind scrolls the
 * list back to the top.
 */
package net.Zenrorex.activity.hall.fragment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import net.Zenrorex.activity.hall.ClientFAQActivity

class FaqVisibilityCollector(
    private val fragment: ClientFAQListFragment,
    val kind: Int
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        when (kind) {
            0 -> {
                val position = value
                if (position != fragment.position) return
                val listener = fragment.listener ?: return
                // hasFooterFlag is set only after the decoration and scroll listener are attached,
                // so later emissions skip this block and do not add them a second time.
                if (!fragment.hasFooterFlag) {
                    val recyclerView = fragment.recyclerView
                    if (recyclerView != null) {
                        val contentHeight = recyclerView.computeVerticalScrollRange()
                        val activity = listener as ClientFAQActivity
                        // Example: layout 1600, app bar 200, footer 120 gives 1280 while the
                        // footer is GONE and 1400 while it is shown.
                        val viewportHeight = if (activity.zexyBaseFooterView.visibility == View.GONE) {
                            activity.faqClientLayout.measuredHeight - activity.appBarLayout.measuredHeight -
                                    activity.zexyBaseFooterView.measuredHeight
                        } else {
                            activity.faqClientLayout.measuredHeight - activity.appBarLayout.measuredHeight
                        }
                        // With the numbers above, a scroll range of 1300 sets the flag when the
                        // footer is gone (1300 > 1280) but not when it is shown (1300 < 1400).
                        fragment.hasHeaderFlag = contentHeight > viewportHeight
                        recyclerView.setNestedScrollingEnabled(fragment.hasHeaderFlag)
                        // True only when the list counts as taller than the viewport yet can
                        // scroll in neither direction.
                        fragment.atBottom = fragment.hasHeaderFlag &&
                                !recyclerView.canScrollVertically(1) &&
                                !recyclerView.canScrollVertically(-1)
                        if (fragment.hasHeaderFlag) {
                            recyclerView.addItemDecoration(LastItemSpacingDecoration(fragment))
                        }
                        fragment.recyclerView?.addOnScrollListener(FaqScrollListener(fragment))
                        fragment.hasFooterFlag = true
                    }
                }
                fragment.getFaqViewModel().isFaqLoaded = fragment.hasHeaderFlag
                val isAtBottom = fragment.atBottom
                fragment.getFaqViewModel().hasRalneZo = isAtBottom
                // A list that is not scrollable, or that cannot move at all, always keeps the
                // panel shown and the footer hidden.
                if (!fragment.hasHeaderFlag || isAtBottom) {
                    val activity = listener as ClientFAQActivity
                    activity.scrollPanelDelegate.value.playShow()
                    activity.setFooterVisibility(View.GONE)
                } else {
                    val activity = listener as ClientFAQActivity
                    // canScrollVertically(-1) is true once the list has left its top, so the
                    // footer appears only after the user has scrolled down.
                    if (fragment.recyclerView?.canScrollVertically(-1) == true) {
                        activity.scrollPanelDelegate.value.hideIfShown()
                        activity.setFooterVisibility(View.VISIBLE)
                    } else {
                        activity.scrollPanelDelegate.value.playShow()
                        activity.setFooterVisibility(View.GONE)
                    }
                }
            }
            else -> {
                val position = value
                // Lists flagged as shorter than the viewport are not scrolled.
                if (position == fragment.position && fragment.hasHeaderFlag) {
                    fragment.recyclerView?.scrollToPosition(0)
                }
            }
        }
    }
}
