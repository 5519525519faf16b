/*
 * Chains two animations. When the first ends, it makes showView visible and then starts the stored
 * animation on animatedView, which may be a different view; start and repeat events are ignored.
 */
package app.util2;

import android.view.View;
import android.view.animation.Animation;

public final class ShowViewAnimationListener implements Animation.AnimationListener {

    public final View showView;
    public final View animatedView;
    public final Animation animation;

    public ShowViewAnimationListener(View showView, View animatedView, Animation animation) {
        super();
        this.showView = showView;
        this.animatedView = animatedView;
        this.animation = animation;
    }

    @Override
    public final void onAnimationEnd(Animation finished) {
        this.showView.setVisibility(View.VISIBLE);
        this.animatedView.startAnimation(this.animation);
    }

    @Override
    public final void onAnimationRepeat(Animation repeated) {
    }

    @Override
    public final void onAnimationStart(Animation started) {
    }
}
