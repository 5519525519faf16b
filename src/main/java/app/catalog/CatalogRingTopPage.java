/*
 * Sets the tracking fields for the ring catalog top page; the constructor takes no input, so every
 * value is a constant and prop3 is fixed to ring.
 */
package app.catalog;

import app.param.base.TrackLinkInfo;

public class CatalogRingTopPage extends TrackLinkInfo {
    private final static int ID = 2200;
    private final static String NAME = "カタログ指輪TOP";

    public CatalogRingTopPage() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = "カタログ";

        this.prop10 = "catalog";
        this.prop3 = "ring";
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
