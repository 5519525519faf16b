/*
 * Fills a page-level tracking record in which NAME serves as pageName, channel and the tail of
 * prop1, and prop2, prop11 and prop12 get constant strings.
 */
package analytics;

import app.param.base.TrackLinkInfo;

/**
 * パートナー最終承認（招待した側）
 */
public class CoupleInviteFinalApprovalInviter extends TrackLinkInfo {
    private static final int ID = 52104;
    private static final String NAME = "パートナー最終承認（招待した側）";

    public CoupleInviteFinalApprovalInviter() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
