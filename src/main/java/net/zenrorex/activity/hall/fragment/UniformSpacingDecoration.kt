/*
 * Gives each item right and bottom offsets equal to spacing, with zero left and top offsets, for
 * every kind.
 */
package net.Zenrorex.activity.hall.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class UniformSpacingDecoration(
    private val spacing: Int,
    private val kind: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (kind) {
            // Example: spacing 8 yields a Rect of (0, 0, 8, 8).
            0 -> outRect.set(0, 0, spacing, spacing)
            else -> outRect.set(0, 0, spacing, spacing)
        }
    }
}
