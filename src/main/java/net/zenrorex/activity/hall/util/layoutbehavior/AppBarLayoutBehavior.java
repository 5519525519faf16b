/*
 * App bar behavior that lets the AppBarLayout collapse only when the RecyclerView being scrolled
 * has more content than fits below the bar. onStartNestedScroll makes that decision and stores it
 * in scrollable. onTouchEvent reads the stored value, so a drag on the bar follows the last
 * decision. Flings are not passed to the superclass.
 */
package net.Zenrorex.activity.hall.util.layoutbehavior;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Starts false, so touches on the bar are not handled until a vertical nested scroll from a
     * long enough RecyclerView has been seen.
     */
    public boolean scrollable = false;

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout c, AppBarLayout abl, View child, View target, int nestedScrollAxes, int type) {
        boolean flag = false;

        // Non-vertical nested scrolls leave the previous value of scrollable in place.
        if (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            // RecyclerViewの内容がapp barを除いた表示領域を超える場合のみスクロールを許可
            if (target instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) target;
                // Example: range 1500, list height 1200 and bar height 200 give 1500 > 1000, so
                // scrolling is allowed; a range of 900 would not be.
                scrollable = recyclerView.computeVerticalScrollRange() > recyclerView.getHeight() - abl.getHeight();
            } else {
                scrollable = false;
            }
        }

        // スクロールできない場合はapp barを常に展開
        if (!scrollable) abl.setExpanded(true);
        if (scrollable) {
            flag = super.onStartNestedScroll(c, abl, child, target, nestedScrollAxes, type);
        }
        return flag;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout c, AppBarLayout child, MotionEvent ev) {
        AppBarLayout abl = (AppBarLayout) child;

        boolean onTouchEvent = false;
        if (scrollable) {
            onTouchEvent = super.onTouchEvent(c, abl, ev);
        }
        return onTouchEvent;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout c, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        AppBarLayout abl = (AppBarLayout) child;
        // Skips the superclass fling handling and reports the fling as not consumed.
        return false;
    }
}
