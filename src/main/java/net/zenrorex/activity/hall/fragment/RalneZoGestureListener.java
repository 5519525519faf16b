/*
 * Bundles gesture handling for three kinds of target. Kind 0 decides whether a fragment's
 * RecyclerView or its parent takes touches. Kind 1 closes an open SwipeLayout when it is tapped
 * inside, and kind 2 forwards long presses to a helper's listener. Each callback returns the
 * default result unless its kind matches.
 */
package net.Zenrorex.activity.hall.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import net.Zenrorex.ui.SwipeLayout;

import widget.LongClickHelper;

/**
 * Kind selects both behaviour and target type. 0 expects a ClientRalneZoFragment, 1 a SwipeLayout
 * and 2 a LongClickHelper. Other kinds keep default behaviour.
 */
public final class RalneZoGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object target;

    public RalneZoGestureListener(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Only kind 0 falls out of the switch; every other kind returns at once.
        switch (this.kind) {
            default:
                return super.onDown(motionEvent);
            case 0:
        }
        ((ClientRalneZoFragment)this.target).recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        return super.onDown(motionEvent);
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        switch (this.kind) {
            default: {
                super.onLongPress(motionEvent);
                return;
            }
            case 2:
        }
        LongClickHelper helper = (LongClickHelper)this.target;
        View.OnLongClickListener onLongClickListener = helper.longClickListener;
        if (onLongClickListener != null) {
            // The listener gets whatever view the weak reference still holds.
            onLongClickListener.onLongClick((View)helper.viewRef.get());
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (this.kind) {
            default: {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            case 0:
        }
        ClientRalneZoFragment clientRalneZoFragment = (ClientRalneZoFragment)this.target;
        // Mostly horizontal movement lets the parent intercept, and vertical movement over 10
        // pixels keeps it barred. For example, dx 12 and dy 4 release the parent, dx 3 and dy 15
        // bar it, and dx 3 and dy 8 change nothing.
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            clientRalneZoFragment.recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        } else if (Math.abs(distanceY) > 10.0f) {
            clientRalneZoFragment.recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        switch (this.kind) {
            default: {
                return super.onSingleTapUp(motionEvent);
            }
            case 1:
        }
        SwipeLayout swipeLayout = (SwipeLayout)this.target;
        // Only a tap inside an opened layout closes it; other taps fall through to the default
        // handling.
        if (swipeLayout.isOpened && swipeLayout.isTouchInside(motionEvent)) {
            swipeLayout.close();
        }
        return super.onSingleTapUp(motionEvent);
    }
}
