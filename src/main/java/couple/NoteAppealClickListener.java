package couple;

import android.view.View;

import net.Zenrorex.activity.couple.CoupleNoteAppealActivity;
import net.Zenrorex.activity.web.MemberRegisterWebviewActivity;

/**
 * Buttons of the couple note intro: 0 the close button at the corner, 1 and 2 the register/login
 * buttons (body and top banner), 3 the close button shown to logged-in users.
 */
public final class NoteAppealClickListener implements View.OnClickListener {
    public final CoupleNoteAppealActivity activity;
    public final int kind;

    public NoteAppealClickListener(CoupleNoteAppealActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
            case 2:
                activity.startActivity(MemberRegisterWebviewActivity.createIntent(activity));
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
