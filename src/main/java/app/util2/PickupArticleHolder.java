package app.util2;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listens to a view's animation, by kind. Kind 0: a hide animation; when it ends the view is gone.
 */
public final class PickupArticleHolder implements Animation.AnimationListener {
    public final int kind;
    public final View view;

    public PickupArticleHolder(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (kind == 0) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
