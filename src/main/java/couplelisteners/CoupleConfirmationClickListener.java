package couplelisteners;

import android.content.DialogInterface;

import net.Zenrorex.activity.couple.CoupleConfirmationActivity;

/**
 * Dialog buttons of the invitation approval screen: 0 the decline is confirmed, 1 the network error
 * was acknowledged, 2 the invitation was not found. Each one closes the screen.
 */
public final class CoupleConfirmationClickListener implements DialogInterface.OnClickListener {
    public final CoupleConfirmationActivity activity;
    public final int kind;

    public CoupleConfirmationClickListener(CoupleConfirmationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
