/*
 * Fills a TrackLinkInfo for the shop list page in its constructor, from constants and the caller's
 * tracking, via, user, products and UTM values.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class ShopListPage extends TrackLinkInfo {
    private static final int ID = 148;
    private static final String NAME = "02.ジュエリー:店舗一覧";
    /**
     * The channel is the company-detail channel, not the list page name.
     */
    private static final String CHANNEL = "02.ジュエリー:個社詳細";

    public ShopListPage(String tracking, String via, String userId, String products, String utmParameter) {
        super();
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "ring";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // Uses the same two-event list as the shop detail page.
        this.events = TrackingHelper.getParametersComma(new String[] {"prodView", "event2"});
        this.prop15 = via;
        this.eVar13 = via;
        this.prop4 = tracking;
        this.prop16 = userId;
        this.prop52 = utmParameter;
        this.products = products;
    }
}
