package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.robolectric.shadows.ShadowDialog;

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
     * A finger's tap on the middle of what shows of the view, as its window (the screen's or a dialog's) gets it, once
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
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        // A list's row takes the click once it has shown pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** A finger's drag from the middle of the view by dy pixels (up when negative), moving a frame at a time, then let go. */
    public static void drag(View view, int dy) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text view under the view that says the word (a button, a row, a choice), as the user finds it. */
    public static View saying(View view, String word) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(shown -> !word.contentEquals(((TextView) shown).getText()));
        found.sort(Comparator.comparing(shown -> !shown.isClickable())); // a control before a caption of the same word
        return found.get(0);
    }

    /** The button of the dialog shown last (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE), at its foot. */
    public static View button(int which) {
        return ShadowDialog.getLatestDialog().findViewById(which == DialogInterface.BUTTON_POSITIVE ? android.R.id.button1 : android.R.id.button2);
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
