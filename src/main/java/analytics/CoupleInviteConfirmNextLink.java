/*
 * Sets up a link-tracking event: the fixed id, NAME as linkName and appended to the prefix in
 * prop1, and constant strings in prop11 and prop12.
 */
package analytics;

import app.param.base.TrackLinkInfo;

/**
 * パートナー招待内容確認 - 次へ押下
 */
public class CoupleInviteConfirmNextLink extends TrackLinkInfo {
    private static final int ID = 52025;
    private static final String NAME = "パートナー招待内容確認 - 次へ押下";

    public CoupleInviteConfirmNextLink() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
