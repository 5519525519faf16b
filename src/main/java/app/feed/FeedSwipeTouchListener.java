/*
 * Lets a slider inside a scrolling parent keep its horizontal drags. On each down event it stops
 * the parent from intercepting and records the touch point. On move events it keeps blocking the
 * parent while the horizontal distance from that point is larger, and releases the parent once the
 * vertical distance exceeds a 4dp slop. It never consumes events itself.
 */
package app.feed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.CommonUtil;


public final class FeedSwipeTouchListener implements RecyclerView.OnItemTouchListener {
    public float lastX;
    public float lastY;
    public final float touchSlop;

    public FeedSwipeTouchListener(ReadFirstZalnoTiaHolder sliderHolder) {
        // The slop is converted from 4dp once, using the slider's context, so the threshold is
        // density-aware.
        touchSlop = CommonUtil.dpToPx(sliderHolder.sliderView.getContext(), 4);
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Keep horizontal drags for the slider, release the parent on clear vertical drags
                float absDeltaX = Math.abs(event.getX() - lastX);
                float absDeltaY = Math.abs(event.getY() - lastY);
                if (absDeltaX > absDeltaY) {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (absDeltaY > touchSlop) {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Recorded on ACTION_DOWN only, so the deltas are measured from the down position,
        // not per event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        }
        return false;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
