package clicks;

import android.os.SystemClock;
import android.view.View;

/**
 * Sets click listeners on views that a layout may or may not hold.
 */
public final class ClickUtils {
    /** Taps closer together than this are taken as one. */
    public static final long TAP_INTERVAL_MS = 500L;

    private ClickUtils() {
    }

    /**
     * Sets the listener when the view exists; a layout without the view is left alone.
     */
    public static void setClickListenerSafe(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Like setClickListenerSafe, with the listener wrapped so that a quick second tap is ignored.
     */
    public static void setWrappedClickListener(View view, final View.OnClickListener listener) {
        setClickListenerSafe(view, new View.OnClickListener() {
            private long lastTap;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastTap < TAP_INTERVAL_MS) {
                    return;
                }
                lastTap = now;
                listener.onClick(v);
            }
        });
    }
}
