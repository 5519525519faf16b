/*
 * Fills TrackLinkInfo for the input step of the jewelry visit-reservation flow, using the same
 * fixed names and prefix pattern as the confirm and completion pages.
 */
package analytics.pages;

import app.param.base.TrackLinkInfo;

/**
 * 02.ジュエリー：見学予約 - 入力ページの計測情報
 */
public class RingReserveInputPage extends TrackLinkInfo {

    public static final int ID = 174;

    private static final String NAME = "02.ジュエリー:見学予約 - 入力";

    private static final String CHANNEL = "02.ジュエリー:見学予約 - 入力";

    public RingReserveInputPage(final String prop16, final String products, String prop52) {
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
        // Only this page of the three sets prop52, taken as given from the caller, including null.
        this.prop52 = prop52;
        this.products = products;
    }
}
