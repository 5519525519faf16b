/*
 * Builds one tracking-link record for a push-notification setting switch change. The tapped view's
 * resource ID picks which of three ID/name pairs is used, and the switch state is appended to the
 * name.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.R;

/**
 * プッシュ通知設定スイッチ変更タップ
 */
public class OtherPushSettingSwitch extends TrackLinkInfo {
    private static final int ID_PICKUP = 2620; // 記事Push(ピックアップ)スイッチタップ
    private static final String NAME_PICKUP = "メニュー - 記事Push(ピックアップ)変更タップ";

    private static final int ID_OTHER = 2621; // 記事Push(その他)スイッチタップ
    private static final String NAME_OTHER = "メニュー - 記事Push(その他)変更タップ";

    private static final int ID_BRIDALFAIR = 2623; // フェアPushスイッチタップ
    private static final String NAME_BRIDALFAIR = "メニュー - フェアPush変更タップ";

    /**
     * Pass the Android view ID of the tapped switch and its new checked state.
     */
    public OtherPushSettingSwitch(int resourceId, boolean switchFlag) {
        // スイッチのON/OFF状態
        String switch_flag = switchFlag ? "ON" : "OFF";

        // 処理の切り分け
        if (resourceId == R.id.push_setting_article_pickup_switch) {
            id = ID_PICKUP;
            // prop1 and linkName carry the same name-plus-state text, with only the fixed prefix
            // differing.
            prop1 = "brideapp:android:" +
                    NAME_PICKUP + switch_flag;
            linkName = NAME_PICKUP + switch_flag;
        } else if (resourceId == R.id.push_setting_article_other_switch) {
            id = ID_OTHER;
            prop1 = "brideapp:android:" +
                    NAME_OTHER + switch_flag;
            linkName = NAME_OTHER + switch_flag;
        } else if (resourceId == R.id.push_setting_bridalfair_switch) {
            id = ID_BRIDALFAIR;
            prop1 = "brideapp:android:" +
                    NAME_BRIDALFAIR + switch_flag;
            linkName = NAME_BRIDALFAIR + switch_flag;
        }
        // Set outside the branches, so it is true even when no switch ID matched.
        isTrackLink = true;
    }
}
