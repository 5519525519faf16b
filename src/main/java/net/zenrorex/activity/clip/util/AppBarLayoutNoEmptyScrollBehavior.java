/*
 * Keeps an app bar from collapsing when the scrolling RecyclerView has too little content to need
 * it. At the start of each nested scroll it measures the list and expands the bar if the content
 * fits. Until the next measurement, it then refuses both the nested scroll and touch drags on the
 * bar.
 */
package net.Zenrorex.activity.clip.util;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutNoEmptyScrollBehavior extends AppBarLayout.Behavior {
    public boolean hasScrollableContent;

    public AppBarLayoutNoEmptyScrollBehavior() {
        super();

        hasScrollableContent = false;
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout parent, final AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        if (target instanceof RecyclerView) {
            RecyclerView rv = ((RecyclerView) target);

            // For example, a scroll range of 1500 px, a list height of 1200 px and a bar height of
            // 400 px give 1500 > 800, so scrolling is allowed.
            hasScrollableContent = rv.computeVerticalScrollRange() > rv.getHeight() - child.getHeight();
        } else {
            hasScrollableContent = false;
        }

        if (!hasScrollableContent) {
            child.setExpanded(true);
        }

        return hasScrollableContent && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return hasScrollableContent && super.onInterceptTouchEvent(parent, child, ev);
    }

    public final void n(AppBarLayout child) {
        // intentionally does nothing
    }
}
