/*
 * Sets the tracking fields for the dress catalog top page; the constructor takes no input, so
 * every value is a constant and prop3 is fixed to dress.
 */
package app.catalog;

import app.param.base.TrackLinkInfo;

public class CatalogDressTopPage extends TrackLinkInfo {
    private final static int ID = 2201;
    private final static String NAME = "カタログドレスTOP";

    public CatalogDressTopPage() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = "カタログ";

        this.prop10 = "catalog";
        this.prop3 = "dress";
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
