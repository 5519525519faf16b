package support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import net.Zenrorex.activity.hall.ClientPhotoListActivity;
import net.Zenrorex.activity.hall.LiveDataObserver;
import net.Zenrorex.dto.hall.tran.ClientPhotoListTranDto;

/**
 * The end of the photo list's zoom from a thumbnail (kind 3): the enlarged copy is put away, the
 * thumbnail shows again and the photo detail opens on that photo. A zoom cancelled by a newer one
 * opens nothing.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ClientPhotoListActivity activity;
    public final View thumbnail;
    public boolean cancelled;

    public AnimatorEndListener(int kind, ClientPhotoListActivity activity, View thumbnail) {
        this.kind = kind;
        this.activity = activity;
        this.thumbnail = thumbnail;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.currentAnimator = null;
        // The enlarged copy goes away as it does on the app-wide close event.
        new LiveDataObserver(1, activity).onChanged(null);
        thumbnail.setAlpha(1.0f);
        if (!cancelled) {
            activity.openPhotoDetail((ClientPhotoListTranDto) thumbnail.getTag());
        }
    }
}
