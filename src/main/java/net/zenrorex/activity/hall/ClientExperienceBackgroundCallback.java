/*
 * Gives a view a fallback background when an image load reports cancellation: onCancel loads the
 * beige hall experience drawable through the activity and sets it on the held view.
 */
package net.Zenrorex.activity.hall;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.media.FailureCallback;
import net.Zenrorex.R;

public final class ClientExperienceBackgroundCallback implements FailureCallback {
    public final ClientExperienceListActivity activity;
    public final View view;

    public ClientExperienceBackgroundCallback(ClientExperienceListActivity clientExperienceListActivity, View view) {
        this.activity = clientExperienceListActivity;
        this.view = view;
    }

    @Override
    public final void onCancel() {
        int i = ClientExperienceListActivity.ZERO_VALUE;
        // Context.getDrawable resolves the resource against the activity's current theme.
        Drawable drawable = this.activity.getDrawable(R.drawable.hall_clientexperience_background_image_beige);
        this.view.setBackground(drawable);
    }
}
