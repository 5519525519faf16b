/*
 * Sets up a link-tracking event with a fixed id, using NAME both as linkName and after the prefix
 * in prop1, plus constant prop11 and prop12.
 */
package analytics;

import app.param.base.TrackLinkInfo;

/**
 * ふたりノート 予約履歴 - 会社名タップ
 */
public class ReservationHistoryCompanyTap extends TrackLinkInfo {
    private static final int ID = 52017;
    private static final String NAME = "ふたりノート 予約履歴 - 会社名タップ";

    public ReservationHistoryCompanyTap() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
