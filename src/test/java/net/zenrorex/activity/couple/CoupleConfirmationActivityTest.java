/*
 * Runs the couple-pairing flow across two members, signing in as each in turn with SignIn.member
 * and mixing screen actions with direct posts to the server's member endpoints that play the other
 * member's part. The first test has the inviter ask for an invitation, the invitee approve it on
 * CoupleConfirmationActivity with a nickname, and the inviter's couple note lead to the final
 * approval; it then checks the server link, the completion screen, the booking history and the
 * clip section. The second posts the approval directly and has the inviter cancel it from the
 * note; the third opens an unknown invitation. Dialog text is read through message(), which looks
 * only at the latest dialog ShadowDialog recorded.
 */
package net.Zenrorex.activity.couple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.Zenrorex.R;
import net.Zenrorex.activity.couple.fragment.CoupleNoteHistoryFragment;
import net.Zenrorex.activity.history.ReserveHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.JobRun;
import standin.SignIn;
import standin.StartApp;

/** J12: the invited partner approves the invitation, the inviter's couple note then starts the pairing, the last approval links both, or the inviter takes the invitation back. */
@RunWith(StartApp.DeviceRunner.class)
@Config(application = net.Zenrorex.ZexyApplication.class)
public class CoupleConfirmationActivityTest {

    /**
     * Returns group 1 of the first match, asserting a match first so a missing tag fails with the
     * whole response as the message; with "<encrypt_invitation_id>(\\w+)<" on
     * "<encrypt_invitation_id>INV1</...>" it returns "INV1".
     */
    private static String first(String pattern, String text) {
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        assertTrue(text, matcher.find());
        return matcher.group(1);
    }

    @Test
    public void theInviteeApprovesAndTheInvitersLastApprovalLinksThem() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String inviterToken = SignIn.member(app, "M0000001", "hanako");
        // The inviter's token asks the server for an invitation; the encrypted id in its answer is
        // what the invitee's confirmation screen takes as its extra.
        String invitation = first("<encrypt_invitation_id>(\\w+)<", SignIn.post(
                "/wapi/app/YOUR_APP_ID/member/coupleConnect/invitationUrl/v1/", "token=" + inviterToken + "&invitationHowKbn=3"));

        // Signing in as the invitee before the screen is built makes the approval below the
        // invitee's.
        SignIn.member(app, "M0000002", "taro");
        CoupleConfirmationActivity confirmation = Robolectric.buildActivity(CoupleConfirmationActivity.class,
                new Intent(app, CoupleConfirmationActivity.class).putExtra("encryptedInvitationID", invitation)).setup().get();
        TextView text = confirmation.findViewById(R.id.tvInvitation);
        // The invitation text is filled only after the server answers, so it is polled for the
        // inviter's nickname.
        assertTrue(JobRun.waitFor(() -> text.getText().toString().contains("はなこ")));
        JobRun.notice();
        // A blank nickname is not sent: the screen says so, and its OK leaves the screen for the name.
        ((EditText) confirmation.findViewById(R.id.edt_nickname)).setText(" ");
        JobRun.touch(confirmation.findViewById(R.id.btn_approve));
        // The message is read at once after the touch, so the blank check must show its dialog
        // without a server round trip.
        assertEquals(app.getString(R.string.couple_profile_nickname_blank), message());
        JobRun.touch(JobRun.button(android.content.DialogInterface.BUTTON_POSITIVE));
        ((EditText) confirmation.findViewById(R.id.edt_nickname)).setText("じろう");
        JobRun.touch(confirmation.findViewById(R.id.btn_approve));
        // The approval's success is seen in the preference's own name, set to the nickname sent.
        assertTrue(JobRun.waitFor(() -> "じろう".equals(confirmation.preference.myName)));

        SignIn.member(app, "M0000001", "hanako");
        CoupleNoteActivity note = Robolectric.buildActivity(CoupleNoteActivity.class, new Intent(app, CoupleNoteActivity.class)).setup().get();
        // The note reports connect state 2 once the invitee's approval is on the server; the
        // invitation state and the partner's nickname checked next come with it.
        assertTrue(JobRun.waitFor(() -> note.getConnectState() == 2));
        assertTrue(note.getInvitationState());
        assertEquals("じろう", note.getPartnerNickname());
        TextView partner = note.findViewById(R.id.couple_top_no_connect_partner_nickname);
        assertTrue(JobRun.waitFor(() -> "じろう".equals(partner.getText().toString())));
        JobRun.touch(note.findViewById(R.id.couple_top_btn_start_using));
        // The final approval screen is built from the intent the start button recorded; its
        // finishing is the sign that the last approval went through.
        Intent last = shadowOf(note).getNextStartedActivity();
        CoupleFinalApproveActivity approve = Robolectric.buildActivity(CoupleFinalApproveActivity.class, last).setup().get();
        JobRun.touch(approve.findViewById(R.id.btn_last_approve));
        assertTrue(JobRun.waitFor(approve::isFinishing));

        String inviter = SignIn.post("/wapi/app/YOUR_APP_ID/member/memberInfo/v1/", "token=" + SignIn.member(app, "M0000001", "hanako"));
        // A fresh memberInfo request as the inviter must name the invitee as the linked member, so
        // the link is checked on the server, not on the screen.
        assertEquals("M0000002", first("<cpl_connect_member_id>(\\w+)<", inviter));

        // the linked note opens the completion screen once; the inviter's picture stands on the right
        CoupleNoteActivity linked = Robolectric.buildActivity(CoupleNoteActivity.class, new Intent(app, CoupleNoteActivity.class)).setup().get();
        // peekNextStartedActivity polls without taking the intent, which getNextStartedActivity
        // then takes to build the completion screen.
        assertTrue(JobRun.waitFor(() -> shadowOf(linked).peekNextStartedActivity() != null));
        CoupleCompleteActivity complete = Robolectric.buildActivity(CoupleCompleteActivity.class, shadowOf(linked).getNextStartedActivity()).setup().get();
        RelativeLayout.LayoutParams picture = (RelativeLayout.LayoutParams) complete.findViewById(R.id.imgCongratulation).getLayoutParams();
        // getRules() holds TRUE at ALIGN_PARENT_RIGHT only when that rule is set on the picture.
        assertEquals(RelativeLayout.TRUE, picture.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        // Opened again, the linked note shows the inviter's bookings, without the note that there are none.
        CoupleNoteActivity again = Robolectric.buildActivity(CoupleNoteActivity.class, new Intent(app, CoupleNoteActivity.class)).setup().get();
        // The pattern variable binds the fragment inside the lambda; the wait needs the fragment,
        // its adapter and at least one booking row.
        assertTrue(JobRun.waitFor(() -> again.getSupportFragmentManager().findFragmentById(R.id.couple_top_history_container) instanceof CoupleNoteHistoryFragment history
                && history.historyAdapter != null && history.historyAdapter.getCount() > 0));
        CoupleNoteHistoryFragment history = (CoupleNoteHistoryFragment) again.getSupportFragmentManager().findFragmentById(R.id.couple_top_history_container);
        assertTrue(history.listView.isShown());
        assertFalse(history.noteText.isShown());
        // Her clip section says she has no clip; with two halls clipped, it lists them without that note.
        assertTrue(JobRun.waitFor(() -> JobRun.texts(clips(again)).contains("まだクリップがありません")));
        // The member's own booking shows her icon (はなこ is a woman).
        assertEquals(R.drawable.icon_woman, sexIcon(JobRun.row(history.listView, 0)));
        // Its link says where it leads: the booking history, which lists both members' bookings, each with its member's icon.
        assertEquals("予約履歴を見る", history.linkButton.getText().toString());
        JobRun.touch(history.linkButton);
        ReserveHistoryActivity bookings = (ReserveHistoryActivity) StartApp.start(shadowOf(again).getNextStartedActivity()).get();
        // Four bookings are expected across the two members once linked.
        assertTrue(JobRun.waitFor(() -> bookings.adapter.getCount() == 4));
        java.util.Set<String> members = new java.util.HashSet<>();
        for (int i = 0; i < bookings.adapter.getCount(); i++) {
            String member = ((net.Zenrorex.dto.reserveHistory.ReserveHistoryDto) bookings.adapter.getItem(i)).memberId;
            members.add(member);
            // Rows are offset by the list's header count, so adapter item i sits at row i plus the
            // headers.
            View row = JobRun.row(bookings.historyList, i + bookings.historyList.getHeaderViewsCount());
            // The member id is the assertion message; M0000002 expects the man's icon, any other
            // member the woman's.
            assertEquals(member, "M0000002".equals(member) ? R.drawable.icon_man : R.drawable.icon_woman, sexIcon(row));
        }
        // Set equality proves the list holds both members' bookings and no one else's.
        assertEquals(java.util.Set.of("M0000001", "M0000002"), members);

        // Two halls are clipped through the server as the inviter, each extClip value pairing a
        // hall id with a code, so a newly built note must fetch them.
        SignIn.post("/wapi/app/YOUR_APP_ID/member/clip/ext/add/v1/", "token=" + SignIn.member(app, "M0000001", "hanako") + "&extClip=7770000101,01&extClip=7770000102,01");
        CoupleNoteActivity clipped = Robolectric.buildActivity(CoupleNoteActivity.class, new Intent(app, CoupleNoteActivity.class)).setup().get();
        assertTrue(JobRun.waitFor(() -> JobRun.texts(clips(clipped)).containsAll(java.util.List.of("ガーデンテラス銀座", "ホテル日本橋グランド"))));
        // With clips present, the no-clip note must be gone, not only the halls added.
        assertFalse(JobRun.texts(clips(clipped)).contains("まだクリップがありません"));
    }

    /** The couple note's clip section. */
    private static View clips(CoupleNoteActivity note) {
        return note.findViewById(R.id.couple_top_clip_container);
    }

    /** The picture a booking's row shows beside its date: whose booking it is. */
    private static int sexIcon(View row) {
        ImageView icon = row.findViewById(R.id.reserve_history_sex_imageview);
        assertTrue(icon.isShown());
        // The drawable's creating resource id is returned so callers compare it with R.drawable
        // ids; the icon must be shown, not only present.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theInviterTakesAnApprovedInvitationBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String invitation = first("<encrypt_invitation_id>(\\w+)<", SignIn.post("/wapi/app/YOUR_APP_ID/member/coupleConnect/invitationUrl/v1/",
                "token=" + SignIn.member(app, "M0000001", "hanako") + "&invitationHowKbn=3"));
        // The invitee's approval is posted directly with a nickname, skipping the confirmation
        // screen.
        SignIn.post("/wapi/app/YOUR_APP_ID/member/coupleConnect/approve/v1/",
                "token=" + SignIn.member(app, "M0000002", "taro") + "&encryptInvitationId=" + invitation + "&nickname=じろう");

        SignIn.member(app, "M0000001", "hanako");
        CoupleNoteActivity note = Robolectric.buildActivity(CoupleNoteActivity.class, new Intent(app, CoupleNoteActivity.class)).setup().get();
        assertTrue(JobRun.waitFor(() -> note.getConnectState() == 2));
        JobRun.notice();
        JobRun.touch(note.findViewById(R.id.couple_top_inviter_cancel_link));
        // The positive button confirms the cancel dialog the link opens.
        JobRun.touch(JobRun.button(android.content.DialogInterface.BUTTON_POSITIVE));

        assertTrue(JobRun.waitFor(() -> app.getString(R.string.couple_note_last_cancel_approve_success).equals(message())));
        // invitationInfo is asked without a token; an error element in its answer shows the
        // invitation is gone.
        String left = SignIn.post("/wapi/app/YOUR_APP_ID/member/coupleConnect/invitationInfo/v1/", "encryptInvitationId=" + invitation);
        assertTrue(left, left.contains("<error>"));
    }

    @Test
    public void anUnknownInvitationIsNotFoundAndItsOkClosesTheScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SignIn.member(app, "M0000002", "taro");
        // Clearing earlier dialogs makes message() null until this screen shows its own, so the
        // wait below means that dialog is up.
        ShadowDialog.reset();
        CoupleConfirmationActivity confirmation = Robolectric.buildActivity(CoupleConfirmationActivity.class,
                new Intent(app, CoupleConfirmationActivity.class).putExtra("encryptedInvitationID", "INVnone")).setup().get();
        assertTrue(JobRun.waitFor(() -> message() != null));
        assertEquals(app.getString(R.string.couple_not_found_message), message());
        assertEquals(View.GONE, confirmation.findViewById(R.id.tvInvitation).getVisibility());
        JobRun.touch(JobRun.button(android.content.DialogInterface.BUTTON_POSITIVE));
        // The dialog's OK finishes the screen.
        assertTrue(confirmation.isFinishing());
    }

    private static String message() {
        // When the latest dialog is an AlertDialog, String.valueOf turns a null message into the
        // text "null" rather than null, so only a missing AlertDialog gives null.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // A progress dialog (a plain Dialog) may be the latest while the request runs.
        return dialog instanceof android.app.AlertDialog ? String.valueOf(shadowOf((android.app.AlertDialog) dialog).getMessage()) : null;
    }
}
