/*
 * Checks the login gate. It is launched through LoginCheckLauncher from a plain ComponentActivity,
 * and it starts either the login page or the couple note appeal for a result. What follows depends
 * on whether a member is stored when the result arrives. With one saved, RESULT_OK leads on to the
 * requested screen. After a cancel, nothing else starts. Both paths end with the gate finishing.
 */
package net.Zenrorex.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.launch2.LoginCheckLauncher;
import net.Zenrorex.activity.couple.CoupleNoteAppealActivity;
import net.Zenrorex.activity.couple.CoupleProfileSettingActivity;
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity;
import net.Zenrorex.preference.EncryptionHallPreference;
import standin.StartApp;

/** The login gate: it opens the login page (or the couple note appeal) and, once signed in, the screen asked for. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class LoginCheckActivityTest {

    /**
     * Builds the gate the way a caller would: the launcher's intent is taken from the source's
     * started activities and used to build LoginCheckActivity, so whatever the launcher puts into
     * it for the given kind reaches the gate.
     */
    private static LoginCheckActivity open(int loginKind) {
        ComponentActivity from = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        new LoginCheckLauncher(from, loginKind).launch().start();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(LoginCheckActivity.class, intent).setup().get();
    }

    @Test
    public void theProfileGateOpensTheLoginPageThenTheProfileSettingsOnceSignedIn() {
        // Kind 1 is the gate for the profile settings; kind 0, below, is the gate for the couple
        // note.
        LoginCheckActivity check = open(1);
        Intent login = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals(MemberRegisterWebviewActivity.class.getName(), login.getComponent().getClassName());

        // The member id and token are saved before the result is delivered, so the gate finds a
        // signed-in member when it handles RESULT_OK.
        EncryptionHallPreference member = new EncryptionHallPreference(check, 0);
        member.userOrHanCode = "M0000001";
        member.token = "TK1";
        member.save();
        shadowOf(check).receiveResult(login, Activity.RESULT_OK, null);
        // Idling the main looper lets the result callback run before the next started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CoupleProfileSettingActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertTrue(check.isFinishing());
    }

    @Test
    public void theCoupleNoteGateLeftWithoutSigningInOpensNothingMore() {
        LoginCheckActivity check = open(0);
        Intent appeal = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals(CoupleNoteAppealActivity.class.getName(), appeal.getComponent().getClassName());
        // Signed out, the appeal offers one way out and the sign-in.
        CoupleNoteAppealActivity screen = Robolectric.buildActivity(CoupleNoteAppealActivity.class, appeal).setup().get();
        // Exactly one text in the whole signed-out appeal window equals the close string.
        assertEquals(1, java.util.Collections.frequency(standin.JobRun.texts(screen.getWindow().getDecorView()), screen.getString(net.Zenrorex.R.string.close)));
        // Drains the entry already queued on the gate, so the null check below concerns only what
        // starts after the cancel.
        shadowOf(check).getNextStartedActivity();

        shadowOf(check).receiveResult(appeal, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        // After a cancel with no member saved, the gate starts nothing and only finishes.
        assertNull(shadowOf(check).getNextStartedActivity());
        assertTrue(check.isFinishing());
    }
}
