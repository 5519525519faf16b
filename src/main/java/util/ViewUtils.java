package util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

import display.DisplayUtils;

/**
 * Sizes of the screen and of views, in pixels.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    public static int screenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    /** The screen's width and height. */
    public static Point getDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The height a view takes at the screen's width, measured before it is laid out. */
    public static int viewHeight(Context context, View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth(context), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /** Whether the view exists and is attached, so that work posted to it runs. */
    public static boolean isAvailable(View view) {
        return view != null && view.isAttachedToWindow();
    }
}
