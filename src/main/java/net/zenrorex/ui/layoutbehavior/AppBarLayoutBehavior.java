/*
 * Keeps an app bar from collapsing when the scrolling list is too short to need it. At the start
 * of each vertical nested scroll it decides whether scrolling is allowed and stores the result in
 * scrollable. Touch handling and nested-scroll handling both read that flag, and when scrolling is
 * off the bar is forced fully expanded.
 */
package net.Zenrorex.ui.layoutbehavior;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    public boolean scrollable = false;

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout,
                                      AppBarLayout child,
                                      MotionEvent ev) {
        // The flag starts false, so touches on the bar are ignored until a vertical nested scroll
        // from a tall enough RecyclerView sets it.
        return scrollable && super.onTouchEvent(coordinatorLayout, child, ev);
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                             AppBarLayout child,
                                             View directTargetChild,
                                             View target,
                                             int nestedScrollAxes,
                                             int type) {
        // 2 is the vertical scroll axis
        if (nestedScrollAxes == 2) {
            if (target instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) target;
                // Scrolling is allowed when the content is taller than the list height minus the
                // bar height. For example, a range of 1500 px, a list of 1200 px and a bar of 200
                // px gives 1500 > 1000, so scrolling is allowed. Any other scroll target disables
                // it.
                scrollable = recyclerView.computeVerticalScrollRange() > recyclerView.getHeight() - child.getHeight();
            } else {
                scrollable = false;
            }
        }
        // A non-vertical start leaves the previous flag in place. Whenever the flag is false, the
        // bar is expanded before the scroll is refused.
        if (!scrollable) {
            child.setExpanded(true);
        }
        return scrollable &&
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
