/*
 * A CoordinatorLayout behavior that, whenever its AppBarLayout dependency changes, sets the
 * scrolling child's height to the space left below the app bar's bottom edge. The child's height
 * then follows the app bar as it scrolls.
 */
package net.Zenrorex.ui.layoutbehavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

/**
 * [CoordinatorLayout] の子である [AppBarLayout] と連動して、期待通りに一緒にスクロールさせるための [CoordinatorLayout.Behavior]
 * @see CoordinatorLayout.Behavior
 * @see AppBarLayout.ScrollingViewBehavior
 */
class KeepWithinParentHeightScrollingBehavior : AppBarLayout.ScrollingViewBehavior {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Only an AppBarLayout sibling triggers onDependentViewChanged for this child.
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout,
                                        child: View,
                                        dependency: View): Boolean {
        if (dependency !is AppBarLayout) {
            super.onDependentViewChanged(parent, child, dependency)
            return false
        }

        val params = child.layoutParams as CoordinatorLayout.LayoutParams
        // With a parent 2000px tall and an app bar bottom of 600, the height is 1400; when the bar
        // scrolls to a bottom of 200, it becomes 1800.
        val keepWithinParentHeight = parent.measuredHeight - dependency.bottom
        params.height = keepWithinParentHeight
        // Reassigning layoutParams requests a new layout, so the new height applies even though
        // this method returns false.
        child.layoutParams = params
        super.onDependentViewChanged(parent, child, dependency)
        return false
    }
}
