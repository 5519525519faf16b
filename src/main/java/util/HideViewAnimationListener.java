package util;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides a view once its animation has played (kind 2: the clip image that fades out over the web
 * screen).
 */
public final class HideViewAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final View view;

    public HideViewAnimationListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
