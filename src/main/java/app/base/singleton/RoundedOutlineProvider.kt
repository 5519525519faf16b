/*
 * Gives a view an outline covering its current full width and height, with corners rounded by
 * radius.
 */
package app.base.singleton

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(
    val radius: Float
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(
            0, 0, view.width, view.height,
            radius
        )
    }
}
