/*
 * Fills a TrackLinkInfo for the area-selection page once, in the constructor: constants supply id,
 * page name and channel, and the arguments fill the per-call fields.
 */
package app.tracking2;

import app.param.base.TrackLinkInfo;

public class AreaSelectPage extends TrackLinkInfo {
    private static final int ID = 146;
    private static final String NAME = "02.ジュエリー:エリア選択";
    private static final String CHANNEL = "02.ジュエリー:エリア選択";

    public AreaSelectPage(String tracking, String via, String userId, String utmParameter) {
        super();
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        // Written as a literal rather than built from NAME, so changing NAME leaves this value as
        // it is.
        this.prop1 = "zexy:android:02.ジュエリー:エリア選択";
        this.prop3 = "ring";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop15 = via;
        this.eVar13 = via;
        this.prop4 = tracking;
        this.prop16 = userId;
        this.prop52 = utmParameter;
    }
}
