package app.ui2;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports scroll direction from the sign of distanceY, comparing it with the previous distanceY
 * stored in lastScrollX.
 */
public final class ScrollDirectionDetector extends GestureDetector.SimpleOnGestureListener {
    public final Object listener;
    public float lastScrollX;

    public ScrollDirectionDetector(ScrollDirectionListener scrollDirectionListener) {
        this.listener = scrollDirectionListener;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (this.listener == null) {
            return false;
        }
        // A sign change between consecutive events is swallowed once, so a single reversed event
        // cannot flip the direction. A distanceY of exactly 0 counts as backward. false is always
        // returned, so the gesture is never consumed.
        if (distanceY <= 0.0f || this.lastScrollX >= 0.0f) {
            if (distanceY < 0.0f && this.lastScrollX > 0.0f) {
                this.lastScrollX = distanceY;
                return false;
            }
            if (distanceY > 0.0f) {
                ((ScrollDirectionListener) this.listener).onScrollForward();
            } else {
                ((ScrollDirectionListener) this.listener).onScrollBackward();
            }
            this.lastScrollX = distanceY;
            return false;
        }
        this.lastScrollX = distanceY;
        return false;
    }
}
