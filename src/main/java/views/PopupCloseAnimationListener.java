package views;

import android.view.animation.Animation;

import net.Zenrorex.ui.ZexyPopupView;

/**
 * Ends a popup's close animation: once it has played, the popup takes the visibility that was asked
 * for (the popup itself reports that visibility from the start).
 */
public final class PopupCloseAnimationListener implements Animation.AnimationListener {
    private final ZexyPopupView popup;
    private final int visibility;

    public PopupCloseAnimationListener(ZexyPopupView popup, int visibility) {
        this.popup = popup;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The popup's own setVisibility animates, so the plain view state is set without it.
        ZexyPopupView.applySuperVisibility(popup, visibility);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
