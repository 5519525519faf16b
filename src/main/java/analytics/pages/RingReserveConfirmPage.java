/*
 * Fills TrackLinkInfo for the confirmation step of the same flow, with the same fixed fields as
 * the completion page but no events argument, so events is not assigned here.
 */
package analytics.pages;

import app.param.base.TrackLinkInfo;

/**
 * 02.ジュエリー：見学予約 - 確認ページの計測情報
 */
public class RingReserveConfirmPage extends TrackLinkInfo {

    /**
     * Sits between the input page (174) and the completion page (176).
     */
    public static final int ID = 175;

    private static final String NAME = "02.ジュエリー:見学予約 - 確認";

    private static final String CHANNEL = "02.ジュエリー:見学予約 - 確認";

    public RingReserveConfirmPage(final String prop16, final String products) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "ring";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop16 = prop16;
        this.eVar24 = "D=c24";
        this.prop4 = prop16;
        this.products = products;
    }
}
