/*
 * Fills a TrackLinkInfo for the brand review writing page in its constructor: constants give id,
 * name and channel, and the five arguments fill the caller-specific fields.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class BrandCommentWritePage extends TrackLinkInfo {
    private static final int ID = 168;
    private static final String NAME = "02.ジュエリー:ブランド別口コミを書く";
    private static final String CHANNEL = "02.ジュエリー:個社詳細";

    public BrandCommentWritePage(String tracking, String via, String userId, String products, String utmParameter) {
        super();
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        // A literal that repeats NAME's text, so NAME and this value must be edited together.
        this.prop1 = "zexy:android:02.ジュエリー:ブランド別口コミを書く";
        this.prop3 = "ring";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // The array is turned into the stored events value by TrackingHelper.getParametersComma.
        this.events = TrackingHelper.getParametersComma(new String[] {"prodView", "event2"});
        this.prop15 = via;
        this.eVar13 = via;
        this.prop4 = tracking;
        this.prop16 = userId;
        this.prop52 = utmParameter;
        this.products = products;
    }
}
