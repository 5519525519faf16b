/*
 * Listens to a ClipToggleButton's Lottie animation and swaps between the animation view and the
 * static image. On start the image is hidden. On end or cancel the animating flag is cleared, the
 * animation view is set to GONE, and the image is redrawn from the button's selected flag. A state
 * set while the animation ran therefore shows once it stops.
 */
package app.ui2;

import android.animation.Animator;
import android.view.View;

public final class ClipButtonAnimatorListener implements Animator.AnimatorListener {
    public final ClipToggleButton clipButton;

    public ClipButtonAnimatorListener(final ClipToggleButton button) {

        clipButton = button;
    }

    @Override
    public void onAnimationCancel(final Animator animation) {

        clipButton.animating = false;
        clipButton.clipAnimation.setVisibility(View.GONE);
        clipButton.clipImage.setImageResource(clipButton.selected ?
                clipButton.imageOnRes : clipButton.imageOffRes);
        clipButton.clipImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {

        clipButton.animating = false;
        clipButton.clipAnimation.setVisibility(View.GONE);
        clipButton.clipImage.setImageResource(clipButton.selected ?
                clipButton.imageOnRes : clipButton.imageOffRes);
        clipButton.clipImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {

    }

    @Override
    public void onAnimationStart(final Animator animation) {

        clipButton.clipImage.setVisibility(View.INVISIBLE);
    }
}
