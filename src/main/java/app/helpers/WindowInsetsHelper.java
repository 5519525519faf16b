/*
 * Forwards to ViewCompat.setOnApplyWindowInsetsListener. All the static entry points delegate to
 * one method and differ only in name, so any of them may be called with the same effect.
 */
package app.helpers;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/**
 * Installs a screen's window-insets listener on a view (androidx's
 * ViewCompat.setOnApplyWindowInsetsListener); the names are the ones the screens call it by.
 */
public final class WindowInsetsHelper {
    /**
     * No instances; only the static entry points are used.
     */
    private WindowInsetsHelper() {
    }

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        // ViewCompat keeps a single insets listener per view, so the last call for a given view
        // replaces any earlier listener.
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    public static void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        setOnApplyWindowInsetsListener(view, listener);
    }

    public static void attach(View view, OnApplyWindowInsetsListener listener) {
        setOnApplyWindowInsetsListener(view, listener);
    }

    public static void apply(View view, OnApplyWindowInsetsListener listener) {
        setOnApplyWindowInsetsListener(view, listener);
    }

    public static void applyInsets(View view, OnApplyWindowInsetsListener listener) {
        setOnApplyWindowInsetsListener(view, listener);
    }
}
