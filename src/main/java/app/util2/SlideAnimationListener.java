/*
 * Receives animation callbacks for a SlidingPanel, with type choosing the behaviour. Type 0 serves
 * the show animation of the two-argument panel, type 1 the hide animation and type 2 the show
 * animation of the three-argument panel. Types 0 and 1 maintain the panel's showing and hiding
 * flags, which its show and hide methods read.
 */
package app.util2;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener for a {@link SlidingPanel}; {@code type} selects which of the
 * panel's animations it handles.
 */
public final class SlideAnimationListener implements Animation.AnimationListener {

    /**
     * 0 ends a show by making the view visible and clearing showing; 1 marks hiding while the hide
     * runs; any other value drives a show that is cancelled if a hide is in progress.
     */
    public final int type;

    public final SlidingPanel owner;

    /**
     * Creates a listener for the given {@link SlidingPanel}.
     *
     * @param slidingPanel the SlidingPanel to animate
     * @param kind         which animation of the panel this listener handles
     */
    public SlideAnimationListener(SlidingPanel slidingPanel, int kind) {
        this.type = kind;
        this.owner = slidingPanel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (type) {

            case 0:
            {
                SlidingPanel slidingPanel = (SlidingPanel) this.owner;
                // showIfHidden sets showing and leaves the view GONE, so the view becomes visible
                // only here, once the slide-in ends.
                slidingPanel.view.setVisibility(View.VISIBLE);
                slidingPanel.showing = false;
                break;
            }

            case 1:
            {
                SlidingPanel slidingPanel = (SlidingPanel) this.owner;
                // Pairs with onAnimationStart setting hiding, so hiding is true exactly while the
                // hide animation runs.
                slidingPanel.hiding = false;
                break;
            }

            default: {
                SlidingPanel slidingPanel = (SlidingPanel) this.owner;
                final View panelView = slidingPanel.view;
                // Also reached when the show was cancelled at start, since a cancelled animation
                // still reports its end.
                panelView.setVisibility(View.VISIBLE);
                break;
            }

        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (type) {

            case 0: {
                break;
            }

            case 1: {
                break;
            }

            default: {
                break;
            }

        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (type) {

            case 0: {
                break;
            }

            case 1: {
                SlidingPanel slidingPanel = (SlidingPanel) this.owner;
                // The type 2 listener reads this flag to cancel a show that starts during a hide.
                slidingPanel.hiding = true;
                break;
            }

            default:
            {
                SlidingPanel slidingPanel = (SlidingPanel) this.owner;
                final View panelView = slidingPanel.view;
                if (slidingPanel.hiding) {
                    animation.cancel();
                }
                // The view is kept GONE while the show animation runs and made visible in
                // onAnimationEnd.
                panelView.setVisibility(View.GONE);
                break;
            }

        }
    }
}
