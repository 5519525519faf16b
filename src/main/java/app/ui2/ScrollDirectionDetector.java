package app.ui2;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports scroll direction from the sign of f2, comparing it with the previous f2 stored in
 * lastScrollX.
 */
public final class ScrollDirectionDetector extends GestureDetector.SimpleOnGestureListener {
    public final Object listener;
    public float lastScrollX;

    public ScrollDirectionDetector(ScrollDirectionListener scrollDirectionListener) {
        this.listener = scrollDirectionListener;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        if (this.listener == null) {
            return false;
        }
        // A sign change between consecutive events is swallowed once, so a single reversed event
        // cannot flip the direction. An f2 of exactly 0 counts as backward. false is always
        // returned, so the gesture is never consumed.
        if (f2 <= 0.0f || this.lastScrollX >= 0.0f) {
            if (f2 < 0.0f && this.lastScrollX > 0.0f) {
                this.lastScrollX = f2;
                return false;
            }
            if (f2 > 0.0f) {
                ((ScrollDirectionListener) this.listener).onScrollForward();
            } else {
                ((ScrollDirectionListener) this.listener).onScrollBackward();
            }
            this.lastScrollX = f2;
            return false;
        }
        this.lastScrollX = f2;
        return false;
    }
}
