package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import net.Zenrorex.preference.NewsPreference;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.function.BooleanSupplier;



/** What the job tests do between the app's steps: wait for its background work, read the screen. */
public final class JobRun {
    private JobRun() {
    }

    /** Runs the main looper (and the app's request threads) until the condition holds, 6 s at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 6000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the app's unique work of that name has run, or none is queued (WorkManager runs it by itself). */
    public static boolean workDone(Context context, String name) {
        try {
            List<WorkInfo> queued = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get();
            return queued.isEmpty() || queued.get(0).getState().isFinished();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A finger's tap on the middle of what shows of the view, sent to the window on top (dispatch), once
     * its list or scroll view has brought it well into sight, 0.7 s after the last tap (by the device's clock and the
     * wall clock, which the app's tap guards read).
     */
    public static void touch(View view) throws InterruptedException {
        for (int step = 0; step < 7; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // Into sight with half a window around it, clear of a bar that lies over the edge of its list or scroll view.
        int margin = Math.max(0, (view.getRootView().getHeight() / 2 - view.getHeight()) / 2);
        view.requestRectangleOnScreen(new Rect(0, -margin, view.getWidth(), view.getHeight() + margin), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("a finger can't reach " + view + ": nothing of it shows");
        }
        int[] at = onScreen(view);
        shown.offset(at[0], at[1]);
        long now = SystemClock.uptimeMillis();
        View window = dispatch(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        toWindow(window, MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        // A list's row takes the click once it has shown pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** A finger's drag from the middle of the view by dy pixels (up when negative), moving a frame at a time, then let go. */
    public static void drag(View view, int dy) {
        drag(view, 0, dy);
    }

    /** A finger's drag from the middle of the view by dx and dy pixels (left, up when negative), as drag(view, dy). */
    public static void drag(View view, int dx, int dy) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        int[] at = onScreen(view);
        float x = shown.exactCenterX() + at[0];
        float y = shown.exactCenterY() + at[1];
        long down = SystemClock.uptimeMillis();
        View window = dispatch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            toWindow(window, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * step / 10f, y + dy * step / 10f, 0));
        }
        toWindow(window, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The back key, as the window on top gets it: a dialog there closes, else its screen goes back. */
    public static void back() {
        View top = top();
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hands a finger's event at its place on the screen to the window it reaches, as a device does: the top window
     * (StartApp.windows) that holds the place, or that takes every touch (a dialog does: outside it, the dialog gets
     * the touch beyond its bounds). A touch's later events go to the window its down went to. Returns that window.
     */
    private static View dispatch(MotionEvent event) {
        List<View> windows = StartApp.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            Rect frame = new Rect(0, 0, window.getWidth(), window.getHeight());
            frame.offset(onScreen(window)[0], onScreen(window)[1]);
            if (frame.contains((int) event.getX(), (int) event.getY())
                    || (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) {
                toWindow(window, event);
                return window;
            }
        }
        throw new AssertionError("no window on the screen at " + event);
    }

    /** Hands the event at its place on the screen to the window, at that place in the window's own coordinates. */
    private static void toWindow(View window, MotionEvent event) {
        event.offsetLocation(-onScreen(window)[0], -onScreen(window)[1]);
        window.dispatchTouchEvent(event);
    }

    /** Where the window that shows the view lies on the screen. */
    private static int[] onScreen(View view) {
        int[] screen = new int[2];
        int[] window = new int[2];
        view.getLocationOnScreen(screen);
        view.getLocationInWindow(window);
        return new int[]{screen[0] - window[0], screen[1] - window[1]};
    }

    /** The text view under the view that says the word (a button, a row, a choice), as the user finds it. */
    public static View saying(View view, String word) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(shown -> !word.contentEquals(((TextView) shown).getText()));
        found.sort(Comparator.comparing(shown -> !shown.isClickable())); // a control before a caption of the same word
        return found.get(0);
    }

    /** The button of the dialog on top (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE), at its foot. */
    public static View button(int which) {
        return top().findViewById(which == DialogInterface.BUTTON_POSITIVE ? android.R.id.button1 : android.R.id.button2);
    }

    /** The window on top of the screen (StartApp.windows): a dialog over its screen, else the screen's own. */
    public static View top() {
        List<View> windows = StartApp.windows();
        return windows.get(windows.size() - 1);
    }

    /** Waits until the app has kept the notices its first screen fetched: the next of its screens to resume shows them. */
    public static void noticesKept() throws InterruptedException {
        waitFor(() -> new NewsPreference(RuntimeEnvironment.getApplication()).unreadNews > 0);
    }

    /**
     * The notice the stand-in server delivers (メンテナンスのお知らせ), which the app shows over the first of its screens
     * that resumes once it has fetched the notices: its OK, touched there.
     */
    public static void notice() throws InterruptedException {
        if (!waitFor(() -> texts(top()).contains("メンテナンスのお知らせ"))) {
            throw new AssertionError("no notice on top: " + texts(top()));
        }
        touch(button(DialogInterface.BUTTON_POSITIVE));
    }

    /** The list's row at the position (a header's, an item's or a footer's), once the list has scrolled to it. */
    public static View row(ListView list, int position) throws InterruptedException {
        waitFor(() -> {
            int first = list.getFirstVisiblePosition();
            boolean shown = !list.isLayoutRequested() && first <= position && position <= list.getLastVisiblePosition();
            if (!shown) {
                list.scrollListBy(position < first ? -list.getHeight() / 2 : list.getHeight() / 2);
            }
            return shown;
        });
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The texts the user sees under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
