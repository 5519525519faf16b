/*
 * Sets up a link-tracking event: a fixed id, NAME as linkName and as the tail of prop1, and
 * constant strings in prop11 and prop12.
 */
package analytics;

import app.param.base.TrackLinkInfo;

/**
 * パートナー招待承認 - 辞退する押下
 */
public class CoupleInviteDeclineLink extends TrackLinkInfo {
    private static final int ID = 52027;
    private static final String NAME = "パートナー招待承認 - 辞退する押下";

    public CoupleInviteDeclineLink() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
