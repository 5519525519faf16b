/*
 * Forwards click-listener setup to ClickUtils.setClickListenerSafe; the class has no instances.
 */
package views;

import android.view.View;

import clicks.ClickUtils;

/**
 * View helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setClickListenerSafe(View view, View.OnClickListener listener) {
        ClickUtils.setClickListenerSafe(view, listener);
    }
}
