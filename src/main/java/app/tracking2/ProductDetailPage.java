/*
 * Fills a TrackLinkInfo for one fixed page. It sets the page id, name, channel, constant props and
 * prop10, and builds events from the prodView and event2 codes. The caller's values are stored as
 * given, including prop52 even when it is empty or null.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;

import net.Zenrorex.sc.TrackingHelper;

public class ProductDetailPage extends TrackLinkInfo {
    private static final String CHANNEL = "02.ジュエリー:個社詳細";
    private static final int ID = 121;
    private static final String NAME = "02.ジュエリー:商品詳細";

    public ProductDetailPage(String prop4, String prop15, String prop16, String products, String prop52) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:02.ジュエリー:商品詳細";
        this.prop3 = "ring";
        this.prop10 = "shohinDetail";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.events = TrackingHelper.getParametersComma(new String[]{"prodView", "event2"});
        this.prop15 = prop15;
        // eVar13 always mirrors prop15, so both report the same caller value.
        this.eVar13 = prop15;
        this.prop4 = prop4;
        this.prop16 = prop16;
        this.products = products;
        this.prop52 = prop52;
    }
}
