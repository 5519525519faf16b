/*
 * Describes tapping the login button in the overview header. It sets the fixed ID 2514, uses NAME
 * as linkName and as the prop1 suffix, and flags the event as a link track.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

/**
 * 2514:準備ガイド - 全体像 - ログインボタン（ヘッダ）押下
 */
public class GuideFullImageHeaderLoginButton extends TrackLinkInfo {

    private static final int ID = 2514;
    private static final String NAME = "準備ガイド - 全体像 - ログインボタン（ヘッダ）押下";

    public GuideFullImageHeaderLoginButton() {

        id =  ID;
        prop1 = "zexy:android:" + NAME;
        linkName = NAME;
        isTrackLink = true;
    }

}
