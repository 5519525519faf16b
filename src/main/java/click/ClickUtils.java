/*
 * Sets click listeners only on views that exist, so a layout without the view is skipped. The
 * other three setters each hand the listener unchanged to setClickListener, so they all behave the
 * same.
 */
package click;

import android.view.View;

/**
 * Click listener setters that skip a view that is not there.
 */
public final class ClickUtils {

    private ClickUtils() {
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        // A null view is skipped without error, and nothing keeps the listener for later.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setOnSafeClickListener(View view, View.OnClickListener listener) {
        setClickListener(view, listener);
    }

    public static void setOnSingleClickListener(View view, View.OnClickListener listener) {
        setClickListener(view, listener);
    }

    public static void setWrappedClickListener(View view, View.OnClickListener listener) {
        setClickListener(view, listener);
    }
}
