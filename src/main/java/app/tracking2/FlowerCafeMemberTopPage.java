/*
 * Fills a TrackLinkInfo for the flower cafe member top page in its constructor, combining fixed
 * constants with the caller's tracking, via, user, products and UTM values.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class FlowerCafeMemberTopPage extends TrackLinkInfo {
    private static final int ID = 169;
    private static final String NAME = "02.ジュエリー:花カフェ会員トップ";
    /**
     * The channel is the shared company-detail channel rather than a copy of NAME.
     */
    private static final String CHANNEL = "02.ジュエリー:個社詳細";

    public FlowerCafeMemberTopPage(String tracking, String via, String userId, String products, String utmParameter) {
        super();
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "ring";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // Gets the same two-event list as the brand detail pages, built by
        // TrackingHelper.getParametersComma.
        this.events = TrackingHelper.getParametersComma(new String[] {"prodView", "event2"});
        this.prop15 = via;
        this.eVar13 = via;
        this.prop4 = tracking;
        this.prop16 = userId;
        this.prop52 = utmParameter;
        this.products = products;
    }
}
