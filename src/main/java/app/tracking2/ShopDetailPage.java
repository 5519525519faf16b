/*
 * Fills a TrackLinkInfo for the shop detail page; the five-argument constructor runs the
 * four-argument one first and then adds the UTM value.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class ShopDetailPage extends TrackLinkInfo {
    private static final int ID = 147;
    private static final String NAME = "02.ジュエリー:店舗詳細";
    private static final String CHANNEL = "02.ジュエリー:個社詳細";

    /**
     * Sets every field except prop52, so callers without a UTM value can use it and prop52 keeps
     * its value from super().
     */
    public ShopDetailPage(String tracking, String via, String userId, String products) {
        super();
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "ring";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.events = TrackingHelper.getParametersComma(new String[] {"prodView", "event2"});
        this.prop15 = via;
        this.eVar13 = via;
        this.prop4 = tracking;
        this.prop16 = userId;
        this.products = products;
    }

    /**
     * this(...) must run first, and prop52 is assigned after it, so this value is not overwritten
     * by the delegated constructor.
     */
    public ShopDetailPage(String tracking, String via, String userId, String products, String utmParameter) {
        this(tracking, via, userId, products);
        this.prop52 = utmParameter;
    }
}
