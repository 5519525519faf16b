package view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views in pixels.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** A null view or a view without layout params is left alone. */
    public static void setViewSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /** Height for a width at a ratio given in tenths: 14 gives 1.4 times the width. */
    public static int calcHeight(int ratioTenths, int width) {
        return width * ratioTenths / 10;
    }
}
