/*
 * Radio group listener that, on any selection change, refreshes the screen's typefaces and then
 * reveals its accept layout.
 */
package couple.dandori;

import android.widget.RadioGroup;

import net.Zenrorex.activity.couple.CoupleProfileSettingActivity;

// ラジオボタンの切替時
public final class ProfileRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final CoupleProfileSettingActivity activity;

    public ProfileRadioListener(final CoupleProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        activity.updateTypefaces();
        CoupleProfileSettingActivity.showAcceptLayout(activity);
    }
}
