/*
 * Fills a TrackLinkInfo for the document request page in its constructor, from constants and the
 * caller's tracking, via, user, products and UTM values.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;

public class DocumentRequestPage extends TrackLinkInfo {
    private static final int ID = 128;
    private static final String NAME = "02.ジュエリー:資料請求";
    private static final String CHANNEL = "02.ジュエリー:資料請求";

    public DocumentRequestPage(String tracking, String via, String userId, String products, String utmParameter) {
        super();
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        // Built from NAME, so renaming NAME changes this value too.
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "ring";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop15 = via;
        this.eVar13 = via;
        this.prop4 = tracking;
        this.prop16 = userId;
        this.prop52 = utmParameter;
        // events is never assigned, so it keeps whatever super() left in it.
        this.products = products;
    }
}
