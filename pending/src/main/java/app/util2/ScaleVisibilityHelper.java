package app.util2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import anim.ScrollAnimationSource;
import v7.ScrollRange;

/**
 * Hides views with a scale animation and serves a single {@link ScrollRange}
 * as a {@link ScrollAnimationSource}.
 */
public final class ScaleVisibilityHelper implements ScrollAnimationSource {

    /**
     * Serves both as the X pivot of the hide animation and as the value that isCached compares
     * against.
     */
    public float scalePivot;

    public Object range;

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

    @Override
    public boolean isChanged(float value) {
        return !((ScrollRange) range).isConstant();
    }

    @Override
    public ScrollRange getRange() {
        return (ScrollRange) range;
    }

    @Override
    public float getStart() {
        return ((ScrollRange) range).getStart();
    }

    @Override
    public float getEnd() {
        return ((ScrollRange) range).getEnd();
    }

    @Override
    public boolean isCached(float radius) {
        // Returns true only when radius equals the value stored by the previous call. Otherwise it
        // stores radius, so an immediate repeat with the same value returns true.
        if (scalePivot == radius) {
            return true;
        } else {
            scalePivot = radius;
            return false;
        }
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
