/*
 * Fills a page-level tracking record in which NAME is pageName, channel and the tail of prop1, and
 * prop2, prop11 and prop12 hold constant strings.
 */
package analytics;

import app.param.base.TrackLinkInfo;

/**
 * パートナー招待承認（招待された側）
 */
public class CoupleInviteApprovalInvitee extends TrackLinkInfo {
    private static final int ID = 52103;
    private static final String NAME = "パートナー招待承認（招待された側）";

    public CoupleInviteApprovalInvitee() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
