/*
 * Runs when the activity launched for the login check returns; only the arrival of the result
 * matters, since its content is never read. The request type fixed at construction chooses the
 * next screen. In every branch, that screen opens only if the encrypted hall preference passes
 * hasHanAndCampaign. The login-check activity is then finished in every branch, whether or not
 * anything was launched.
 */
package app.opinion;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.launch2.ClientScreenLauncher;
import app.launch2.HistoryTabLauncher;
import app.launch2.SimpleActivityLaunch;

import net.Zenrorex.activity.other.LoginCheckActivity;
import net.Zenrorex.preference.EncryptionHallPreference;

public final class LoginCheckResultHandler
        implements ActivityResultCallback {

    public final int requestType;

    public final LoginCheckActivity activity;

    public LoginCheckResultHandler(final LoginCheckActivity activity,
                                   final int requestType) {
        super();

        this.requestType = requestType;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final Object o) {

        // Throws ClassCastException if this callback is registered for a contract whose output is
        // not an ActivityResult.
        final ActivityResult result = (ActivityResult) o;

        switch (requestType) {

            // Type 0 opens screen code 3 through the simple launcher.
            case 0:
                final EncryptionHallPreference encryptionHallPreference
                        = new EncryptionHallPreference(activity, 0);
                if (encryptionHallPreference.hasHanAndCampaign()) {
                    new SimpleActivityLaunch(activity, 3)
                            .launch().execute();
                }
                // Reached even when the check fails, so the user then simply returns to the
                // previous screen with nothing new opened.
                activity.finish();
                break;

            // Type 1 opens the client screen for the activity's encoded invitation id.
            case 1:

                final EncryptionHallPreference encryptionHallPreference2
                        = new EncryptionHallPreference(activity, 0);
                if (encryptionHallPreference2.hasHanAndCampaign()) {
                    new ClientScreenLauncher(activity, activity.encodedInvitationId, 1)
                            .launch().execute();
                }
                activity.finish();
                break;

            // Type 2 opens the history tab, copying the activity's startSettingForGuide value into
            // the launcher flag before launching.
            case 2:

                final EncryptionHallPreference encryptionHallPreference3
                        = new EncryptionHallPreference(activity, 0);
                if (encryptionHallPreference3.hasHanAndCampaign()) {
                    final HistoryTabLauncher historyTabLauncher
                            = new HistoryTabLauncher((ComponentActivity) activity, 1);
                    historyTabLauncher.flag = activity.startSettingForGuide;
                    historyTabLauncher.launch().execute();
                }
                activity.finish();
                break;

            // Any other type, including negative ones, opens screen code 5.
            default:

                final EncryptionHallPreference encryptionHallPreference4
                        = new EncryptionHallPreference(activity, 0);
                if (encryptionHallPreference4.hasHanAndCampaign()) {
                    new SimpleActivityLaunch(activity, 5)
                            .launch().execute();
                }
                activity.finish();
        }
    }
}
