/*
 * Opens a web or invitation screen for a tapped button of the profile settings. kind picks the
 * button, and no case closes the settings screen.
 */
package couple;

import android.content.Intent;
import android.view.View;

import net.Zenrorex.activity.couple.CoupleInvitationActivity;
import net.Zenrorex.activity.couple.CoupleProfileSettingActivity;
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity;
import net.Zenrorex.activity.web.WebviewAction;

/**
 * Buttons of the profile settings: 0 login, 1 member withdrawal, 2 invite the partner.
 */
public final class ProfileSettingClickListener implements View.OnClickListener {
    public final CoupleProfileSettingActivity activity;
    public final int kind;

    public ProfileSettingClickListener(CoupleProfileSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 or 1 opens the partner invitation.
        switch (kind) {
            case 0:
                activity.startActivity(MemberRegisterWebviewActivity.createIntent(activity));
                break;
            case 1: {
                // Withdrawal builds its own intent to the same web view as login, so it can add
                // the loginType extra set to WITHDRAW.
                Intent intent = new Intent(activity, MemberRegisterWebviewActivity.class);
                intent.putExtra("loginType", WebviewAction.WITHDRAW);
                activity.startActivity(intent);
                break;
            }
            default:
                activity.startActivity(new Intent(activity, CoupleInvitationActivity.class));
                break;
        }
    }
}
