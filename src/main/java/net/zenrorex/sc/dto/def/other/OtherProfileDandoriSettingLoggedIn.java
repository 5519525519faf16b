/*
 * Builds the tracking-link record for tapping profile or planning settings while logged in. It
 * sets only id, prop1, the link flag and linkName.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * プロフィール・ダンドリ設定タップ（ログイン時）
 */
public class OtherProfileDandoriSettingLoggedIn extends TrackLinkInfo {

    private static final int ID = 2670;
    private static final String NAME = "その他 - プロフィール・ダンドリ設定タップ（ログイン時）";

    public OtherProfileDandoriSettingLoggedIn() {

        // The ID here is 2670; the logged-out variant uses 2669, and the two names differ only in
        // the login suffix.
        id = ID;
        prop1 = "brideapp:android:" + NAME;
        isTrackLink = true;
        linkName = NAME;
    }
}
