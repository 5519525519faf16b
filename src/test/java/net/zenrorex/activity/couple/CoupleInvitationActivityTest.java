/*
 * Signs a member in, opens the couple invitation screen, taps the invite button and then the copy
 * button of the dialog that tap opens, and reads the copied message back from the clipboard. It
 * cuts the invitation link out of the text and checks its vos parameter against the app's string
 * resource. It then posts the link's eid parameter to the invitation-info endpoint, and the
 * reply's nickname proves that the link leads back to the inviting member.
 */
package net.Zenrorex.activity.couple;

import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.Zenrorex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.JobRun;
import standin.SignIn;
import standin.StartApp;

/** J12: a member copies an invitation to the couple note; the invitation names the member on the server. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class CoupleInvitationActivityTest {

    @Test
    public void theCopiedInvitationLeadsToTheInvitingMember() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SignIn.member(app, "M0000001", "hanako");
        CoupleInvitationActivity activity = Robolectric.buildActivity(CoupleInvitationActivity.class,
                new Intent(app, CoupleInvitationActivity.class)).setup().get();
        JobRun.notice();
        JobRun.touch(activity.findViewById(R.id.btn_invite));
        // inviteDialog exists only after the invite tap, so these two touches cannot swap order.
        JobRun.touch(activity.inviteDialog.findViewById(R.id.btn_copy));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy may land later than the touch returns; reading before a primary clip exists
        // would meet a null clip.
        JobRun.waitFor(clipboard::hasPrimaryClip);
        String message = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // \S+ stops the link at the first whitespace, so any text after the link stays out of the
        // parsed Uri.
        Matcher url = Pattern.compile("https://wedding-service\\.example/invite/\\?\\S+").matcher(message);
        assertTrue(message, url.find());
        Uri invitation = Uri.parse(url.group());
        assertTrue(message, invitation.getQueryParameter("vos").equals(app.getString(R.string.couple_invitation_copy_vos_code)));
        String info = SignIn.post("/wapi/app/YOUR_APP_ID/member/coupleConnect/invitationInfo/v1/",
                "encryptInvitationId=" + invitation.getQueryParameter("eid"));
        assertTrue(info, info.contains("<nickname>はなこ</nickname>"));
    }
}
