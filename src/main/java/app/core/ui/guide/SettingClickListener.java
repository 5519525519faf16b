/*
 * Works like the login button for the signed-in state: it tracks the tap, then builds and shows a
 * launcher for the settings screen from the guide activity.
 */
package app.core.ui.guide;

import android.view.View;

import app.launch2.SimpleActivityLaunch;
import net.Zenrorex.activity.guide.GuidePhaseActivity;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.guide.GuideFullImageHeaderSettingsButtonLoggedIn;

/**
 * The guide top's settings button (signed in): the couple profile settings.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final GuidePhaseActivity activity;

    public SettingClickListener(GuidePhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackingHelper.track(activity.getApplication(), new GuideFullImageHeaderSettingsButtonLoggedIn());
        // A fresh launcher is made for each tap and dropped after show(), so nothing outlives the
        // click.
        new SimpleActivityLaunch(activity, 5).build().show();
    }
}
