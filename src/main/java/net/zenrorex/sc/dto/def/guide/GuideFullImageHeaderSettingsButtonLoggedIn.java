/*
 * Describes tapping the header settings button on the overview while logged in. It sets the fixed
 * ID 2516, uses NAME as linkName and as the prop1 suffix, and flags a link track.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

/**
 * 2516:準備ガイド - 全体像 - 設定ボタン（ヘッダ）押下（ログイン時）
 */
public class GuideFullImageHeaderSettingsButtonLoggedIn extends TrackLinkInfo {

    private static final int ID = 2516;
    private static final String NAME = "準備ガイド - 全体像 - 設定ボタン（ヘッダ）押下（ログイン時）";

    public GuideFullImageHeaderSettingsButtonLoggedIn() {
        id =  ID;
        prop1 = "zexy:android:" + NAME;
        linkName = NAME;
        isTrackLink = true;
    }

}
