/*
 * Reacts to an animation on a hall detail screen. The action value picks which concrete activity
 * the host is cast to and what happens. Action 0 disables the clip and share menu views while the
 * animation runs and re-enables them when it ends. Action 1 reloads content and then finishes the
 * screen. Any other value only finishes the screen when the animation ends.
 */
package net.Zenrorex.activity.hall;

import android.view.animation.Animation;

public final class HallDetailAnimationListener implements Animation.AnimationListener {
    /**
     * Fixed at construction. The host must be the exact activity type that the chosen branch casts
     * to, or a ClassCastException is thrown at start or end.
     */
    public final int action;
    public final HallDetailBaseActivity activity;

    public HallDetailAnimationListener(HallDetailBaseActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Only action 0 does anything at start; for other actions this switch falls through with
        // no effect.
        switch (action) {
        case 0:
            ClientFairDetailActivity clientFair = (ClientFairDetailActivity) activity;
            clientFair.clipMenuView.setEnabled(false);
            clientFair.shareMenuView.setEnabled(false);
            break;
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (action) {
        case 0:
            ClientFairDetailActivity clientFair = (ClientFairDetailActivity) activity;
            clientFair.clipMenuView.setEnabled(true);
            clientFair.shareMenuView.setEnabled(true);
            break;
        case 1:
            ClientKuchikomiPhotoDetailActivity kuchikomiPhoto = (ClientKuchikomiPhotoDetailActivity) activity;
            kuchikomiPhoto.reloadContent();
            kuchikomiPhoto.finish();
            break;
        default:
            final ClientPhotoDetailNewDesignActivity clientPhoto = (ClientPhotoDetailNewDesignActivity) activity;
            clientPhoto.finish();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
