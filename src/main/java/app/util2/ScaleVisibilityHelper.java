package app.util2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Hides views (the home screen's callout) with a scale animation.
 */
public final class ScaleVisibilityHelper {

    /** The X pivot of the hide animation. */
    public float scalePivot;

    /** The screen that owns the hidden views. */
    public Object activity;

    public final void hideWithAnimation(View v, int fromYDelta, boolean animate) {
        // Views that are not visible are left untouched, including any animation they are running.
        if (v.getVisibility() != View.VISIBLE) return;
        v.setAnimation(null);
        if (animate) {
            // Shrinks both axes from full size to zero around the point (scalePivot, 0) on the
            // view's top edge.
            Animation animation = new ScaleAnimation(
                    1.0f, 0.0f, 1.0f, 0.0f, scalePivot, 0.0f
            );
            animation.setDuration(500);
            // fromYDelta is used as a start delay in milliseconds. Zero keeps the default of no
            // delay.
            if (fromYDelta != 0) animation.setStartOffset(fromYDelta);
            animation.setAnimationListener(new PickupArticleHolder(0, v));
            v.startAnimation(animation);
        } else {
            v.setVisibility(View.GONE);
        }
    }
}
