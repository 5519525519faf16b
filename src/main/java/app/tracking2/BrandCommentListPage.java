/*
 * Fills a TrackLinkInfo for the brand review list page in its constructor, combining fixed
 * constants with the caller's tracking, via, user, products and UTM values.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class BrandCommentListPage extends TrackLinkInfo {
    private static final int ID = 155;
    private static final String NAME = "02.ジュエリー:ブランド別口コミ一覧";
    private static final String CHANNEL = "02.ジュエリー:個社詳細";

    public BrandCommentListPage(String tracking, String via, String userId, String products, String utmParameter) {
        super();
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        // This literal lacks the ジュエリー: segment that NAME has, and it is not derived from NAME, so
        // edits to NAME do not reach it.
        this.prop1 = "zexy:android:02.ブランド別口コミ一覧";
        this.prop3 = "ring";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.events = TrackingHelper.getParametersComma(new String[] {"prodView", "event2"});
        this.prop15 = via;
        this.eVar13 = via;
        this.prop4 = tracking;
        this.prop16 = userId;
        this.prop52 = utmParameter;
        this.products = products;
    }
}
