/*
 * Fills TrackLinkInfo with the tracking values for the completion step of the jewelry
 * visit-reservation flow: fixed page and channel names, prop1 built from a prefix plus that name,
 * and caller-supplied prop16, products and events.
 */
package analytics.pages;

import app.param.base.TrackLinkInfo;

/**
 * 02.ジュエリー：見学予約 - 完了ページの計測情報
 */
public class RingReserveCompletePage extends TrackLinkInfo {

    public static final int ID = 176;

    private static final String NAME = "02.ジュエリー:見学予約 - 完了";

    private static final String CHANNEL = "02.ジュエリー:見学予約 - 完了";

    public RingReserveCompletePage(final String prop16, final String products, final String events) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "ring";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop16 = prop16;
        this.eVar24 = "D=c24";
        // prop4 mirrors prop16, so both carry whatever the caller passed.
        this.prop4 = prop16;
        this.products = products;
        this.events = events;
    }
}
