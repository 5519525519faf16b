/*
 * Tracking record for the map shop list page that sets the same fixed fields as the map search
 * page with its own ID and name, adds event1 to events, and stores the caller's key in prop4.
 */
package app.map.page;

import app.param.base.TrackLinkInfo;

import net.Zenrorex.sc.TrackingHelper;

public class MapShopListPage extends TrackLinkInfo {

    private static final String NAME = "02.ジュエリー:MAP店舗一覧";
    private static final String CHANNEL = "02.ジュエリー:MAP検索";
    private static final int ID = 152;

    public MapShopListPage(String targetKey) {
        super();
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "ring";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.events = TrackingHelper.getParametersComma(new String[]{"event1"});
        this.prop4 = targetKey;
    }
}
