/*
 * Horizontal scroller that forwards every scroll change to an optional ScrollListener and, while
 * it is touched, stops the nearest enclosing ViewPager from intercepting, so sideways drags scroll
 * this view instead of turning pages.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import app.ui2.ScrollListener;

public class ObservableHorizontalScrollView extends HorizontalScrollView {
    public ScrollListener scrollListener;

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null) {
            this.scrollListener.onScrolled(this);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            ViewParent viewPagerParent = findViewPagerParent(getParent());
            if (viewPagerParent != null) {
                // Android clears this disallow flag when a new gesture begins, so it is requested
                // again on each touch event.
                viewPagerParent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Walks up the parent chain recursively and returns the first ViewPager, or null once the root
     * is passed.
     */
    public static ViewParent findViewPagerParent(ViewParent viewParent) {
        if (viewParent == null) {
            return null;
        }
        if (viewParent instanceof ViewPager) {
            return viewParent;
        }
        return findViewPagerParent(viewParent.getParent());
    }
}
