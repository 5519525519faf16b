/*
 * ListView that lets an optional touch listener claim gestures before the normal intercept check
 * runs. When the listener returns true, the list intercepts and takes the gesture from its
 * children. Otherwise the default ListView interception decides.
 */
package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public abstract class TouchInterceptListView extends ListView {
    public View.OnTouchListener touchListener;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        View.OnTouchListener onTouchListener = this.touchListener;
        // The listener receives the list itself as the view. A false result still lets the default
        // check intercept.
        if (onTouchListener != null && onTouchListener.onTouch(this, motionEvent)) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Null removes the listener and restores plain ListView behaviour.
     */
    public void setOnInterceptTouchEventListener(View.OnTouchListener onTouchListener) {
        this.touchListener = onTouchListener;
    }

    public TouchInterceptListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
