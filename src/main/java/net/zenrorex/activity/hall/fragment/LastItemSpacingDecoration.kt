/*
 * Adds bottom space under the last adapter item, sized by the Int in the view model's
 * dataLoadingLiveData, or 0 when that is null. Example: with 10 items, position 9 gets the offset.
 */
package net.Zenrorex.activity.hall.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LastItemSpacingDecoration(private val fragment: ClientFAQListFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == state.itemCount - 1) {
            outRect.bottom = fragment.getFaqViewModel().dataLoadingLiveData.value ?: 0
        }
    }
}
