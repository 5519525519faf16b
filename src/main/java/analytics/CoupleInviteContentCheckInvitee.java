/*
 * Fills a page-level tracking record: NAME becomes pageName, channel and the tail of prop1, while
 * prop2, prop11 and prop12 get constant strings; isTrackLink is not touched.
 */
package analytics;

import app.param.base.TrackLinkInfo;

/**
 * パートナー招待内容確認（招待された側）
 */
public class CoupleInviteContentCheckInvitee extends TrackLinkInfo {
    private static final int ID = 52102;
    private static final String NAME = "パートナー招待内容確認（招待された側）";

    public CoupleInviteContentCheckInvitee() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
