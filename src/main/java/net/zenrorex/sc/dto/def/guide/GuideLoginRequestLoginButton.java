/*
 * Describes tapping the "log in" button in the guide login prompt. It sets the fixed ID 2537, uses
 * NAME as linkName and as the prop1 suffix, and flags a link track.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

/**
 * 2537:準備ガイド - ガイドログイン訴求 - 「ログイン」ボタン押下
 */
public class GuideLoginRequestLoginButton extends TrackLinkInfo {

    private static final int ID = 2537;
    private static final String NAME = "準備ガイド - ガイドログイン訴求 - 「ログイン」ボタン押下";

    public GuideLoginRequestLoginButton() {
        id = ID;
        prop1 = "zexy:android:" + NAME;
        isTrackLink = true;
        linkName = NAME;
    }
}
