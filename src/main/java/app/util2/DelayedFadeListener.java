/*
 * Chains a hide after another animation. Once that animation ends, it asks the presenter to hide
 * the target, passing 5000 and true; start and repeat events are ignored.
 */
package app.util2;

import android.view.View;
import android.view.animation.Animation;

public final class DelayedFadeListener implements Animation.AnimationListener {

    public final ScaleVisibilityHelper presenter;
    public final View target;

    public DelayedFadeListener(ScaleVisibilityHelper presenter, View target) {
        super();
        this.presenter = presenter;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animation finished) {
        this.presenter.hideWithAnimation(this.target, 5000, true);
    }

    @Override
    public final void onAnimationRepeat(Animation repeated) {
    }

    @Override
    public final void onAnimationStart(Animation started) {
    }
}
