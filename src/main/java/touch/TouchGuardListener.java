package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes every touch on a slider's indicator row (kind 2) or on one indicator (kind 3), so tapping
 * the indicators neither selects a tab nor turns the page; the pager alone moves them.
 */
public final class TouchGuardListener implements View.OnTouchListener {
    public final int kind;

    public TouchGuardListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
