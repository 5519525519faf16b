/*
 * Fills a TrackLinkInfo for the product list page in its constructor, from constants and the
 * caller's tracking, via, user, products and UTM values.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class ProductListPage extends TrackLinkInfo {
    private static final int ID = 120;
    private static final String NAME = "02.ジュエリー:商品一覧";
    private static final String CHANNEL = "02.ジュエリー:個社詳細";

    public ProductListPage(String tracking, String via, String userId, String products, String utmParameter) {
        super();
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "ring";
        // This is the only page here that sets prop10, and its value is fixed.
        this.prop10 = "shohin";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // The two event names are joined by TrackingHelper.getParametersComma into the single
        // events value.
        this.events = TrackingHelper.getParametersComma(new String[] {"prodView", "event2"});
        this.prop15 = via;
        this.eVar13 = via;
        this.prop4 = tracking;
        this.prop16 = userId;
        this.products = products;
        this.prop52 = utmParameter;
    }
}
