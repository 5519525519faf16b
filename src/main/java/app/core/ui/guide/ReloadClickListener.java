package app.core.ui.guide;

import android.view.View;

import net.Zenrorex.activity.guide.GuidePhaseActivity;

/**
 * The guide top's reload button of its network error: loads the screen again.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final GuidePhaseActivity activity;

    public ReloadClickListener(GuidePhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
