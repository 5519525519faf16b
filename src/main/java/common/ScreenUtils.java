/*
 * Reads the display metrics of the context's resources and returns their width and height in
 * pixels as a Point, with x the width and y the height.
 */
package common;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * The size of the device's screen in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
