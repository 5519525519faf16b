/*
 * Clears editText when a touch goes down and then up inside a hit box around the right compound
 * drawable of textView, and keeps textView selected while the finger is inside that box. The
 * constructor takes the drawable and uses its width as the slack around the box. onTouch then
 * tracks a press in pressed, from ACTION_DOWN through ACTION_MOVE to ACTION_UP.
 */
package app.ui2;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import net.Zenrorex.ui.ZexyEditText;

public final class ClearDrawableTouchListener implements View.OnTouchListener {
    public Drawable clearDrawable;
    /**
     * Slack in pixels added on each side of the hit box. The constructor replaces it with the
     * drawable's bounds width when a right drawable exists.
     */
    public int clearThreshold = 10;
    public final ZexyEditText editText;
    public boolean pressed;
    public final ZexyEditText textView;

    public ClearDrawableTouchListener(ZexyEditText editText, ZexyEditText textView) {
        this.editText = editText;
        this.textView = textView;
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        if (compoundDrawables != null && compoundDrawables.length == 4) {
            // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right
            // drawable.
            this.clearDrawable = compoundDrawables[2];
        }
        Drawable drawable = this.clearDrawable;
        if (drawable != null) {
            this.clearThreshold = drawable.getBounds().width();
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        Drawable drawable = this.clearDrawable;
        if (drawable == null) {
            // Without a right drawable no press is tracked and the text is never cleared.
            return true;
        }
        // Only ACTION_DOWN, ACTION_UP and ACTION_MOVE are handled. Other actions leave
        // pressed as it is.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        Rect bounds = drawable.getBounds();
        int right = v.getWidth();
        int paddingRight = v.getPaddingRight();
        int width = right - bounds.width();
        int i = this.clearThreshold;
        // Example: a view width of 400, a drawable width of 40, a threshold of 40 and a right
        // padding of 16 give an x range of 320 to 424. The y range is the padded height, widened
        // by the threshold on both ends.
        if (x < width - i || x > (right - paddingRight) + i || y < v.getPaddingTop() - i || y > (v.getHeight() - v.getPaddingBottom()) + i) {
            this.textView.setSelected(false);
            // A move outside only drops the selection and keeps pressed, so moving back in selects
            // the view again. A down or up outside ends the press.
            if (action == MotionEvent.ACTION_MOVE) {
                return true;
            }
            this.pressed = false;
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            this.textView.setSelected(true);
            this.pressed = true;
            return true;
        }
        if (action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_MOVE && this.pressed) {
                // Reselects only when the press began inside the box.
                this.textView.setSelected(true);
                return true;
            }
        } else {
            this.textView.setSelected(false);
            if (this.pressed) {
                this.pressed = false;
                // Only an up inside that follows a down inside empties the text.
                this.editText.setText("");
                return true;
            }
        }
        return true;
    }
}
