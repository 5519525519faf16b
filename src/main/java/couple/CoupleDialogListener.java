package couple;

import android.content.DialogInterface;

import net.Zenrorex.activity.couple.CoupleInvitationActivity;
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity;

/**
 * Error dialog of the invitation screen. When the token was rejected (the session is already
 * cleared) the login screen opens; in every case the screen closes.
 */
public final class CoupleDialogListener implements DialogInterface.OnClickListener {
    public final CoupleInvitationActivity activity;
    public final boolean sessionExpired;
    public final int kind;

    public CoupleDialogListener(CoupleInvitationActivity activity, boolean sessionExpired, int kind) {
        this.activity = activity;
        this.sessionExpired = sessionExpired;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (sessionExpired) {
            activity.startActivity(MemberRegisterWebviewActivity.createIntent(activity));
        }
        activity.finish();
    }
}
