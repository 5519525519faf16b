package net.Zenrorex.activity.hall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import net.Zenrorex.R;

/**
 * The zoom from a review photo's thumbnail: when it ends the photo viewer opens on that photo, as a
 * tap without a loaded bitmap does, and the thumbnail, the zoom copy, the app bar and the footer are put back.
 */
public final class ExpandImageAnimatorListener extends AnimatorListenerAdapter {
    public final ClientKuchikomiDetailActivity activity;
    public final ViewGroup thumbnail;
    public boolean cancelled;

    public ExpandImageAnimatorListener(ClientKuchikomiDetailActivity activity, ViewGroup thumbnail) {
        this.activity = activity;
        this.thumbnail = thumbnail;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        reset();
        // A cancelled zoom (a newer tap took over) also ends here, and opens nothing.
        if (cancelled) {
            return;
        }
        activity.openPhotoViewer(((Integer) thumbnail.getTag()).intValue(),
                String.valueOf(thumbnail.getTag(R.id.hall_clientkuchikomidetail_photo)), activity.viewerPhotoItems);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    private void reset() {
        activity.expandAnimator = null;
        // The zoom's container goes away and the bars come back as on the app-wide close event.
        new LiveDataObserver(0, activity).onChanged(null);
        activity.expandedImageView.setVisibility(View.GONE);
        thumbnail.setAlpha(1.0f);
    }
}
