/*
 * Sets up a link-tracking event with a fixed id, using NAME both as linkName and after the prefix
 * in prop1, plus constant prop11 and prop12.
 */
package analytics;

import app.param.base.TrackLinkInfo;

/**
 * ふたりノート - パートナー招待取り消し完了
 */
public class PairInviteCancelDoneLink extends TrackLinkInfo {
    private static final int ID = 52002;
    private static final String NAME = "ふたりノート - パートナー招待取り消し完了";

    public PairInviteCancelDoneLink() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
