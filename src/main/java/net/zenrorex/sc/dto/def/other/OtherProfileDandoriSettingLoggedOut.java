/*
 * Builds the tracking-link record for tapping profile or planning settings while logged out. It
 * mirrors the logged-in class except for the ID and name.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * プロフィール・ダンドリ設定タップ（未ログイン時）
 */
public class OtherProfileDandoriSettingLoggedOut extends TrackLinkInfo {

    private static final int ID = 2669;
    private static final String NAME = "その他 - プロフィール・ダンドリ設定タップ（未ログイン時）";

    public OtherProfileDandoriSettingLoggedOut() {

        id = ID;
        prop1 = "brideapp:android:" + NAME;
        isTrackLink = true;
        linkName = NAME;
    }
}
