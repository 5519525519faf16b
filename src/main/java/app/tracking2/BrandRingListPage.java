/*
 * Fills a TrackLinkInfo for the brand ring list page in its constructor, with constant id, name
 * and channel plus the caller's tracking, user, via and UTM values.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;

public class BrandRingListPage extends TrackLinkInfo {
    private static final int ID = 20005;
    private static final String NAME = "02.ジュエリー:ブランドリング一覧";
    private static final String CHANNEL = "02.ジュエリー:ブランドリング一覧";

    /**
     * userId comes before via here, unlike the other pages that take via, so callers must pass the
     * arguments in this order.
     */
    public BrandRingListPage(String tracking, String userId, String via, String utmParameter) {
        super();
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "ring";
        this.prop4 = tracking;
        this.prop16 = userId;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // Assigned as a plain string, not through TrackingHelper.
        this.events = "event1";
        this.prop15 = via;
        this.prop52 = utmParameter;
        this.eVar13 = via;
    }
}
