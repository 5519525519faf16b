/*
 * Handles taps on one item of the other-top screen, with the action id fixed for each listener
 * instance choosing the destination. Each id starts a screen through one of the launch helpers,
 * built and executed in a single chain, and several also send a tracking event. Ids 0 and 3 branch
 * on login state: logged-in users go straight to the screen, while others are sent through the
 * login check first, and each path sends its own tracking event.
 */
package app.opinion;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.launch2.HistoryTabLauncher;
import app.launch2.LoginCheckLauncher;
import app.launch2.MemberRegisterLauncher;
import app.launch2.SimpleActivityLaunch;
import app.util2.AppUtils;

import net.Zenrorex.activity.other.OtherTopActivity;
import net.Zenrorex.sc.TrackingHelper;
import net.Zenrorex.sc.dto.def.other.FutariNoteLoggedInEvent;
import net.Zenrorex.sc.dto.def.other.FutariNoteLoggedOutEvent;
import net.Zenrorex.sc.dto.def.other.LoginTapEvent;
import net.Zenrorex.sc.dto.def.other.OtherNoticeTapEvent;
import net.Zenrorex.sc.dto.def.other.OtherProfileDandoriSettingLoggedIn;
import net.Zenrorex.sc.dto.def.other.OtherProfileDandoriSettingLoggedOut;
import net.Zenrorex.sc.dto.def.other.OtherSearchTab;

public final class OtherTopClickListener implements View.OnClickListener {
    public final int actionId;
    public final OtherTopActivity activity;

    public OtherTopClickListener(final OtherTopActivity activity, final int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            // Although written first, the default still runs only for ids not listed below,
            // including negative ones; it opens screen code 13.
            default: {
                new SimpleActivityLaunch(
                        activity,
                        13
                ).launch().execute();
                break;
            }
            case 5: {
                new SimpleActivityLaunch(
                        activity,
                        20
                ).launch().execute();
                break;
            }
            case 6: {
                new SimpleActivityLaunch(
                        activity,
                        19
                ).launch().execute();
                break;
            }
            case 7: {
                new SimpleActivityLaunch(
                        activity,
                        18
                ).launch().execute();
                break;
            }
            // Id 1 tracks the login tap, then opens member registration with code 2.
            case 1:
                TrackingHelper.track(activity.getApplication(), new LoginTapEvent());
                new MemberRegisterLauncher(
                        activity,
                        2
                ).launch().execute();
                break;
            // Id 4 opens the history tab with code 0 and leaves its flag as the launcher sets it,
            // unlike LoginCheckResultHandler, which assigns one.
            case 4:
                new HistoryTabLauncher(
                        (ComponentActivity) activity,
                        0
                ).launch().execute();
                break;
            // Id 2 starts screen code 14 and only then tracks the notice tap.
            case 2:
                new SimpleActivityLaunch(
                        activity,
                        14
                ).launch().execute();
                TrackingHelper.track(activity.getApplication(), new OtherNoticeTapEvent());
                break;
            case 3: {
                //profile dandori setting
                if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                    LoggedIn();
                } else {
                    LoggedOut();
                }
                break;
            }
            case 0: {
                if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                    LoggedInNote();
                } else {
                    LoggedOutNote();
                }
                break;
            }
            // Id 8 is the last case, so the absent break has no effect; it uses the boolean
            // HistoryTabLauncher constructor and tracks the wedding search tab.
            case 8: {
                new HistoryTabLauncher(activity, false)
                        .launch()
                        .execute();
                TrackingHelper.track(activity.getApplication(), new OtherSearchTab(OtherSearchTab.SearchTab.WEDDING));
            }
        }
    }

    /**
     * Logged-in path for id 0: tracks the event, then opens screen code 5.
     */
    private void LoggedInNote() {
        TrackingHelper.track(activity.getApplication(), new FutariNoteLoggedInEvent());
        new SimpleActivityLaunch(
                activity,
                5
        ).launch().execute();
    }

    /**
     * Logged-out path for id 0: tracks the event, then starts the login check with code 1.
     */
    private void LoggedOutNote() {
        TrackingHelper.track(activity.getApplication(), new FutariNoteLoggedOutEvent());
        new LoginCheckLauncher(activity, 1)
                .launch().execute();
    }

    /**
     * Logged-in path for id 3: tracks the event, then opens screen code 3.
     */
    private void LoggedIn() {
        TrackingHelper.track(activity.getApplication(), new OtherProfileDandoriSettingLoggedIn());
        new SimpleActivityLaunch(
                activity,
                3
        ).launch().execute();
    }

    /**
     * Logged-out path for id 3: tracks the event, then starts the login check with code 0.
     */
    private void LoggedOut() {
        TrackingHelper.track(activity.getApplication(), new OtherProfileDandoriSettingLoggedOut());
        new LoginCheckLauncher(activity, 0)
                .launch().execute();
    }
}
