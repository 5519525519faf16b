/*
 * Builds a LoginCheckActivity intent whose check kind depends on loginKind: 0 gives COUPLE_NOTE,
 * and any other value gives PROFILE_SETTING.
 */
package app.launch2;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import net.Zenrorex.activity.other.LoginCheckActivity;

public final class LoginCheckLauncher extends BaseIntentLauncher {
    public final int loginKind;

    @Override
    public final Intent createBaseIntent() {
        Intent intent;
        switch (loginKind) {
            case 0:
                intent = new Intent((ComponentActivity) activity, LoginCheckActivity.class);
                intent.putExtra("loginCheckKind", LoginCheckKind.COUPLE_NOTE);
                break;
            default:
                intent = new Intent((ComponentActivity) activity, LoginCheckActivity.class);
                intent.putExtra("loginCheckKind", LoginCheckKind.PROFILE_SETTING);
        }

        return intent;
    }

    public LoginCheckLauncher(ComponentActivity activity, int loginKind) {
        // The base kind is fixed at 1 and loginKind only picks the check kind. Wrapping still
        // yields a DefaultIntentLauncher.
        super(activity, 1);
        this.loginKind = loginKind;
    }
}
