/*
 * Tracking record for the map search page that fills the inherited page fields with fixed values,
 * including ID 151, and stores the caller's key in prop4.
 */
package app.map.page;

import app.param.base.TrackLinkInfo;

public class MapSearchPage extends TrackLinkInfo {

    private static final String NAME = "02.ジュエリー:MAP";
    private static final String CHANNEL = "02.ジュエリー:MAP検索";
    private static final int ID = 151;

    public MapSearchPage(String targetKey) {
        super();
        this.id = ID;
        this.pageName = NAME;
        this.channel = CHANNEL;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "ring";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop4 = targetKey;
    }
}
