package widget;

import android.view.View;

/**
 * View helpers of the review screens: null-safe click listeners and heights of photos of a ratio.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setClickListenerSafe(View view, View.OnClickListener listener) {
        setClickListener(view, listener);
    }

    public static void setItemClickListener(View view, View.OnClickListener listener) {
        setClickListener(view, listener);
    }

    /** The height of a photo [width] px wide at the ratio [widthRatio]:[heightRatio]. */
    public static int calcHeight(int widthRatio, int heightRatio, int width) {
        return width * heightRatio / widthRatio;
    }
}
