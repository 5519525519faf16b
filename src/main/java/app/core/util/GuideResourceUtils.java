package app.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * The guide's pictures named in its master data (drawable names such as guide_phase_1) and their
 * sizing.
 */
public final class GuideResourceUtils {
    private GuideResourceUtils() {
    }

    /** The drawable resource of the name, or 0 when the app has none. */
    public static int getResourceIdByName(Context context, String name) {
        return name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The drawable of the name, or null when the app has none. */
    public static Drawable getDrawableByName(Context context, String name) {
        int id = getResourceIdByName(context, name);
        return id == 0 ? null : context.getDrawable(id);
    }

    /** Sets the view's layout width and height in pixels. */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
