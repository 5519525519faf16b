/*
 * Sets up a link-tracking event with a fixed id, using NAME both as linkName and after the prefix
 * in prop1, plus constant prop11 and prop12.
 */
package analytics;

import app.param.base.TrackLinkInfo;

/**
 * ふたりノート - ニックネーム欄の招待タップ
 */
public class PairNicknameInviteTapLink extends TrackLinkInfo {
    private static final int ID = 52004;
    private static final String NAME = "ふたりノート - ニックネーム欄の招待タップ";

    public PairNicknameInviteTapLink() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
