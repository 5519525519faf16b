/*
 * Routes taps on the home header, with the index fixed at construction picking the target. Index 0
 * opens the clip or feeling screen, and index 1 opens a simple activity launch. Any other index
 * opens another launch for logged-in users and the login check for everyone else. Each branch
 * sends its tracking link before it starts navigation.
 */
package app.home3;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.launch2.LoginCheckLauncher;
import app.launch2.ClipOrFeelingLaunch;
import app.launch2.SimpleActivityLaunch;

import app.tracking.HeaderClickLink;
import app.tracking.HeaderMenuLink;

import app.util2.AppUtils;

import net.Zenrorex.activity.home.HomeActivity;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.feed.HeaderFeedNoteButton;

public final class HomeMenuClickListener implements View.OnClickListener {

    public final int index;
    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int defaultTab = HomeActivity.defaultTab;
        switch (index) {
            case 0: {
                TrackingHelper.track(activity.getApplication(), new HeaderClickLink());
                new ClipOrFeelingLaunch((ComponentActivity) activity).launch().start();
                break;
            }
            case 1: {
                TrackingHelper.track(activity.getApplication(), new HeaderMenuLink());
                new SimpleActivityLaunch(activity, 17).launch().start();
                break;
            }
            default: {
                TrackingHelper.track(activity.getApplication(), new HeaderFeedNoteButton());

                HomeActivity activity = this.activity;
                // Login state is read from the application context at tap time, so a login that
                // happens after the listener was built is seen on the next tap.
                if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                    new SimpleActivityLaunch(activity, 3).launch().start();
                } else {
                    new LoginCheckLauncher(activity, 0).launch().start();
                }

                break;
            }
        }
    }
}
