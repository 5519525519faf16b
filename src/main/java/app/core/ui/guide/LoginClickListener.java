/*
 * Each tap is tracked first, then the member registration launcher is built and shown from the
 * guide activity.
 */
package app.core.ui.guide;

import android.view.View;

import app.launch2.MemberRegisterLauncher;
import net.Zenrorex.activity.guide.GuidePhaseActivity;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.guide.GuideFullImageHeaderLoginButton;

/**
 * The guide top's login button (signed out): member registration and sign-in.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final GuidePhaseActivity activity;

    public LoginClickListener(GuidePhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackingHelper.track(activity.getApplication(), new GuideFullImageHeaderLoginButton());
        // A new launcher is built on every tap. None is kept between taps.
        new MemberRegisterLauncher(activity, 2).build().show();
    }
}
