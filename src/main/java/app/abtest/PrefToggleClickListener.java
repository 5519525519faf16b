/*
 * Flips debug flags on a click and writes the new state into a label. Mode 0 resets the
 * review-promotion completion flag to false on a newly created preference object. Mode 1 toggles
 * the URL-check prohibition, and any other mode toggles showScToast. Both toggles work on
 * DebugTop's debugPrefs object and flush it after the change.
 */
package app.abtest;

import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import net.Zenrorex.debug.DebugTop;
import net.Zenrorex.preference.DebugPreference;
import net.Zenrorex.preference.ReviewPromotionPreference;

public final class PrefToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final DebugTop top;
    public final TextView label;

    public PrefToggleClickListener(DebugTop top, TextView label, int mode) {
        this.mode = mode;
        this.top = top;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        DebugTop top;
        DebugPreference pref;
        boolean enabled;
        TextView label;
        ReviewPromotionPreference rpp;
        switch (this.mode) {
            case 0:
                rpp = new ReviewPromotionPreference(this.top.getApplicationContext());
                rpp.isComplete = false;
                rpp.flush();
                // The boolean is concatenated into the text, so after this reset the label always
                // ends in false.
                this.label.setText("レビュー促進モーダル完了フラグ：" + rpp.isComplete);
                return;
            case 1:
                top = this.top;
                pref = top.debugPrefs;
                enabled = pref.prohibitUrlCheck;
                label = this.label;
                if (enabled) {
                    // Only the switch from prohibited to allowed records a time. Turning the
                    // prohibition back on keeps the last off time.
                    pref.prohibitUrlCheck = false;
                    pref.prohibitUrlCheckOffTime = Calendar.getInstance().getTimeInMillis();
                    label.setText("許可する");
                } else {
                    pref.prohibitUrlCheck = true;
                    label.setText("禁止する");
                }

                // The flush goes through the same debugPrefs object changed above, so the write
                // includes the new flag.
                top.debugPrefs.flush();
                return;
            default:
                top = this.top;
                pref = top.debugPrefs;
                enabled = pref.showScToast;
                label = this.label;
                if (enabled) {
                    pref.showScToast = false;
                    label.setText("表示しない");
                } else {
                    pref.showScToast = true;
                    label.setText("表示する");
                }

                top.debugPrefs.flush();
        }

    }
}
