/*
 * SwipeRefreshLayout that leaves horizontal drags to its children and keeps a refresh in progress
 * across a detach and reattach. The refreshing field records a refresh stopped at detach so
 * onAttachedToWindow can start it again, and startY stores the x coordinate of the down event.
 */
package net.Zenrorex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ViewPagerSwipeRefreshLayout extends SwipeRefreshLayout {
    public float startY;
    public boolean startedCapture;
    public boolean refreshing;
    public final int startThreshold;

    public ViewPagerSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.startThreshold = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final void onAttachedToWindow() {
        if (this.refreshing) {
            setRefreshing(true);
            this.refreshing = false;
        }
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (isRefreshing()) {
            setRefreshing(false);
            // Order matters: setRefreshing(false) clears the flag, so it is set to true only
            // afterwards.
            this.refreshing = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            // A refresh stopped explicitly, even while detached, is therefore not restored on
            // reattach.
            this.refreshing = false;
        }
        super.setRefreshing(refreshing);
    }

    // Once a horizontal move passes the touch slop, the gesture is left to the child pager.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                float xDirSwipeDetector = Math.abs(ev.getX() - this.startY);
                // Example: with a touch slop of 24, a move 30 pixels sideways from the down point
                // returns false, and startedCapture keeps every later move of that gesture from
                // being intercepted.
                if (this.startedCapture || xDirSwipeDetector > startThreshold) {
                    this.startedCapture = true;
                    return false;
                }
            }
        } else {
            this.startY         = ev.getX();
            this.startedCapture = false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
