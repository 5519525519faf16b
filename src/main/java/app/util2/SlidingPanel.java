package app.util2;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * A panel that hides and shows a view with vertical translate animations.
 */
public final class SlidingPanel {

    /**
     * The view being slid in/out.
     */
    public final View view;

    /**
     * Animation for hiding the panel.
     */
    public final TranslateAnimation hideAnimation;

    /**
     * Animation for showing the panel.
     */
    public final TranslateAnimation showAnimation;

    /**
     * Set only by the type 1 listener, so it changes only for panels built with the three-argument
     * constructor.
     */
    public boolean hiding;

    /**
     * Blocks showIfHidden while a show is running. Only the type 0 listener clears it, at the end
     * of the show animation.
     */
    public boolean showing;

    /**
     * Constructs a SlidingPanel with show/hide animations; only the show animation has a listener.
     *
     * @param view the view to animate
     * @param dY   the vertical translation distance in pixels
     */
    public SlidingPanel(View view, float dY) {
        this.showing = false;
        {
            this.view = view;
            // Show slides from dY to the resting position, and hide slides from rest to dY. With
            // dY = 200, a positive value moves the view 200 px downward.
            this.showAnimation = new TranslateAnimation(0, 0, dY, 0);
            this.showAnimation.setDuration(300);
            this.showAnimation.setAnimationListener(new SlideAnimationListener(this, 0));
            this.hideAnimation = new TranslateAnimation(0, 0, 0, dY);
            this.hideAnimation.setDuration(300);
        }
    }

    /**
     * Constructs a SlidingPanel whose show and hide animations both have listeners.
     *
     * @param v               the view to animate
     * @param translationDist the vertical translation distance in pixels
     * @param kind            selects this constructor; not used otherwise
     */
    public SlidingPanel(View v, float translationDist, int kind) {
        {
            this.view = v;
            this.hideAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, translationDist);
            this.hideAnimation.setDuration(300);
            this.hideAnimation.setAnimationListener(new SlideAnimationListener(this, 1));
            this.showAnimation = new TranslateAnimation(0.0f, 0.0f, translationDist, 0.0f);
            this.showAnimation.setDuration(300);
            this.showAnimation.setAnimationListener(new SlideAnimationListener(this, 2));
        }
    }

    /**
     * Hides the panel with the hide animation unless it is already gone.
     */
    public void hide() {
        final View panelView = this.view;
        if (panelView.getVisibility() == View.GONE) {
            return;
        }
        // The view goes GONE before the animation starts. The parent still draws a child that has
        // a running animation, so the slide-out remains visible and the view ends up gone.
        panelView.setVisibility(View.GONE);
        final TranslateAnimation animation = this.hideAnimation;
        panelView.startAnimation(animation);
    }

    /**
     * Hides the panel only if it is currently visible.
     */
    public void hideIfShown() {
        final View panelView = this.view;
        // Unlike hide, an INVISIBLE view is left alone here.
        if (panelView.getVisibility() == View.VISIBLE) {
            panelView.setVisibility(View.GONE);
            final TranslateAnimation animation = this.hideAnimation;
            panelView.startAnimation(animation);
        }
    }

    /**
     * Shows the panel only if it is currently not visible and not already showing.
     */
    public void showIfHidden() {
        // Returns while a show started here has not yet finished.
        if (!this.showing || this.showAnimation.hasEnded()
                || this.view.getAnimation() != this.showAnimation) {
        } else {
            return;
        }
        final View panelView = this.view;
        if (panelView.getVisibility() == View.VISIBLE) {
            return;
        }
        this.showing = true;
        // The view stays gone during the slide-in. The listener makes it visible when the
        // animation ends.
        panelView.setVisibility(View.GONE);
        final TranslateAnimation animation = this.showAnimation;
        panelView.startAnimation(animation);
    }

    /**
     * Starts the show animation only if the view is currently gone.
     */
    public void playShow() {
        final View panelView = this.view;
        // Visibility is not changed here. The listeners attached to showAnimation make the view
        // visible when it ends.
        if (panelView.getVisibility() == View.GONE) {
            final TranslateAnimation animation = this.showAnimation;
            panelView.startAnimation(animation);
        }
    }
}
