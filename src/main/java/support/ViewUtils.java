package support;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers: a click listener set only on a view that exists, and a view's size in px.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setClickListenerSafe(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
