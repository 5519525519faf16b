/*
 * Drives the category tab strip from an animated Integer in two phases: up to 100 it shrinks the
 * left padding, and above 100 it restores the padding and scrolls the strip.
 */
package net.Zenrorex.activity.hall;

import android.animation.ValueAnimator;

public final class PhotoListPaddingAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final ClientPhotoListActivity activity;
    public final int paddingLeft;

    public PhotoListPaddingAnimator(ClientPhotoListActivity clientPhotoListActivity, int paddingLeft) {
        this.activity = clientPhotoListActivity;
        this.paddingLeft = paddingLeft;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ClientPhotoListActivity clientPhotoListActivity = this.activity;
        clientPhotoListActivity.getClass();
        // Values up to 100 set the left padding to 100 minus the value: 30 gives 70 and 100 gives
        // 0.
        if (((Integer) valueAnimator.getAnimatedValue()).intValue() <= 100) {
            clientPhotoListActivity.categoryTabLayout.setPadding(100 - ((Integer) valueAnimator.getAnimatedValue()).intValue(), clientPhotoListActivity.categoryTabLayout.getPaddingTop(), clientPhotoListActivity.categoryTabLayout.getPaddingRight(), clientPhotoListActivity.categoryTabLayout.getPaddingBottom());
            return;
        }
        // Past 100 the padding returns to paddingLeft and the strip scrolls to the value minus
        // 120, so 150 scrolls to 30 and 110 to -10.
        clientPhotoListActivity.categoryTabLayout.setPadding(this.paddingLeft, clientPhotoListActivity.categoryTabLayout.getPaddingTop(), clientPhotoListActivity.categoryTabLayout.getPaddingRight(), clientPhotoListActivity.categoryTabLayout.getPaddingBottom());
        clientPhotoListActivity.categoryTabLayout.scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue() - 120, 0);
    }
}
