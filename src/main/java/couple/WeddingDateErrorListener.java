package couple;

import android.content.DialogInterface;
import android.view.View;

import net.Zenrorex.activity.couple.CoupleProfileSettingActivity;

/**
 * After an invalid wedding date the stored date is dropped and the picker of the tapped switch
 * (its view id is kbn) opens again on today.
 */
public final class WeddingDateErrorListener implements DialogInterface.OnClickListener {
    public final CoupleProfileSettingActivity activity;
    public final int kbn;
    public final int kind;

    public WeddingDateErrorListener(CoupleProfileSettingActivity activity, int kbn, int kind) {
        this.activity = activity;
        this.kbn = kbn;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.selectedYearMonth = null;
        activity.selectedYearMonthDay = null;
        activity.selectedWeddingDay = null;
        View view = activity.findViewById(kbn);
        if (view != null) {
            view.performClick();
        }
    }
}
