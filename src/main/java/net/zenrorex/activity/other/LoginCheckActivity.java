/*
 * Decides where to send the user from the extras it was started with. The loginCheckKind ordinal
 * picks the screen, which is started through one of four result launchers. Each launcher passes
 * its result to LoginCheckResultHandler with its own index from 0 to 3, so the handler can tell
 * which flow returned. Missing extras or a missing kind finish the activity at once.
 */
package net.Zenrorex.activity.other;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

import app.util4.AppHelpers;

import app.launch2.ClientScreenLauncher;
import app.launch2.LoginCheckKind;
import app.launch2.MemberRegisterLauncher;
import app.launch2.SimpleActivityLaunch;

import app.launch.ActivityLauncher;

import net.Zenrorex.R;
import net.Zenrorex.activity.BaseActivity;
import net.Zenrorex.activity.web.WebviewDispatcher;

import app.opinion.LoginCheckResultHandler;

public class LoginCheckActivity extends BaseActivity {
    /**
     * The launchers are created as field initializers, during construction. This meets the
     * AndroidX rule that registerForActivityResult be called before the activity is started.
     */
    public final ActivityResultLauncher loginLauncher
            = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new LoginCheckResultHandler(this, 0));

    public final ActivityResultLauncher inviteLauncher
            = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new LoginCheckResultHandler(this, 1));

    public final ActivityResultLauncher signupLauncher
            = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new LoginCheckResultHandler(this, 2));

    public final ActivityResultLauncher checkLauncher
            = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new LoginCheckResultHandler(this, 3));

    public static final int NO_VALUE = 0;

    /**
     * Values from the extras. The strings are null and the flag is false when their keys are
     * absent.
     */
    public String encodedInvitationId;

    public boolean startSettingForGuide;

    public String appeID;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dandori_login_check);

        // 受け取った値の取得
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras there is nothing to decide, so the activity closes.
        if (bundle == null) {
            finish();
            return;
        }

        encodedInvitationId = bundle.getString("encryptedInvitationID");
        startSettingForGuide = bundle.getBoolean("isStartSettingForGuideTop");
        appeID = bundle.getString("prop52ForGuideLoginAppeal");
        // The kind is read through a compat helper, given the expected class.
        LoginCheckKind loginCheckKind = (LoginCheckKind) AppHelpers.getSerializableCompat(bundle, "loginCheckKind", LoginCheckKind.class);

        if (loginCheckKind == null) {
            finish();
            return;
        }

        // Each handled ordinal launches a different screen through its own launcher. Any other
        // ordinal launches nothing and leaves this layout showing.
        switch (loginCheckKind.ordinal()) {
        case 0:
            // Ordinal 0 starts the member registration flow, whose result comes back through
            // checkLauncher.
            new MemberRegisterLauncher(this, 2).build().launchWith(this.checkLauncher);
            break;

        case 3:
            ClientScreenLauncher clientScreenLauncher = new ClientScreenLauncher(this, 4);
            // The appeal id is passed only when the extras supplied one.
            if (appeID != null) {
                clientScreenLauncher.setParam(this.appeID);
            }

            clientScreenLauncher.build().launchWith(this.signupLauncher);
            break;

        case 2:
            // Ordinal 2 passes the invitation id, which may be null, and sets callbacks on the
            // built launcher before starting it through inviteLauncher.
            ActivityLauncher activityLauncher = new ClientScreenLauncher(this, this.encodedInvitationId).build();
            activityLauncher.callbacks = new WebviewDispatcher(18);
            activityLauncher.launchWith(this.inviteLauncher);
            break;

        case 1:
            // Ordinal 1 reuses the same local launcher variable and reports back through
            // loginLauncher.
            activityLauncher = new SimpleActivityLaunch(this, 4).build();
            activityLauncher.callbacks = new WebviewDispatcher(17);
            activityLauncher.launchWith(this.loginLauncher);
            break;

        default:
            break;
        }
    }
}
