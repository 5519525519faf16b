/*
 * Checks DialogTouchListener, built from a dialog and a Rect. Its onTouch, given a decor view,
 * passes a touch that falls outside the android.R.id.content child to the dialog as
 * ACTION_OUTSIDE. A recording dialog keeps the last action it received. A decor holding a 100 by
 * 100 content view gives the hit area.
 */
package dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Dialogs of the guide and couple screens: a tap outside their content reaches the dialog as an outside touch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogTouchListenerTest {

    static final class RecordingDialog extends Dialog {
        /**
         * No MotionEvent action is -1, so this value shows that no event arrived.
         */
        int lastAction = -1;

        RecordingDialog() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            lastAction = event.getAction();
            return true;
        }
    }

    private static View decorWithContent() {
        FrameLayout decor = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout content = new FrameLayout(RuntimeEnvironment.getApplication());
        content.setId(android.R.id.content);
        decor.addView(content);
        // Laying out the content by hand gives it bounds 0,0 to 100,100 without a layout pass.
        content.layout(0, 0, 100, 100);
        return decor;
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and meta state is 0, since only action and position
        // matter here.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void aReleaseOutsideTheContentReachesTheDialogAsAnOutsideTouch() {
        RecordingDialog dialog = new RecordingDialog();
        DialogTouchListener listener = new DialogTouchListener(dialog, new Rect(10, 10, 0, 0));
        // 150,150 lies outside the 100 by 100 content.
        MotionEvent up = event(MotionEvent.ACTION_UP, 150, 150);
        listener.onTouch(decorWithContent(), up);
        // The dialog saw ACTION_OUTSIDE while the original event still reads ACTION_UP, so the
        // listener forwarded a changed copy.
        assertEquals(MotionEvent.ACTION_OUTSIDE, dialog.lastAction);
        // the caller's event is left as it was
        assertEquals(MotionEvent.ACTION_UP, up.getAction());
    }

    @Test
    public void aTouchInsideTheContentIsLeftToTheView() {
        RecordingDialog dialog = new RecordingDialog();
        DialogTouchListener listener = new DialogTouchListener(dialog, new Rect(10, 10, 0, 0));
        // 50,50 is inside the content, so onTouch returns false and the dialog receives nothing.
        assertFalse(listener.onTouch(decorWithContent(), event(MotionEvent.ACTION_DOWN, 50, 50)));
        assertEquals(-1, dialog.lastAction);
    }
}
