/*
 * Describes tapping the "sign up" button in the guide login prompt. It sets the fixed ID 2536,
 * uses NAME as linkName and as the prop1 suffix, and flags a link track.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

/**
 * 2536:準備ガイド - ガイドログイン訴求 - 「新規登録」ボタン押下
 */
public class GuideLoginRequestSignupButton extends TrackLinkInfo {

    private static final int ID = 2536;
    private static final String NAME = "準備ガイド - ガイドログイン訴求 - 「新規登録」ボタン押下";

    public GuideLoginRequestSignupButton() {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        isTrackLink = true;
        linkName = NAME;
    }

}
