/*
 * Starts the planning top from the guide activity on a tap.
 */
package app.core.ui.guide;

import android.content.Intent;
import android.view.View;

import net.Zenrorex.activity.dandori.DandoriTopActivity;
import net.Zenrorex.activity.guide.GuidePhaseActivity;

/**
 * The guide top's button to the planning top.
 */
public final class DandoriTopClickListener implements View.OnClickListener {
    public final GuidePhaseActivity activity;

    public DandoriTopClickListener(GuidePhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DandoriTopActivity.class);
        // If a planning top is already in the back stack, the screens above it close and it comes
        // to the front instead of a second copy opening.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
