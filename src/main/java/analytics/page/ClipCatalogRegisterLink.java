/*
 * Builds a link-tap record for registering a catalog clip. The caller supplies the item id string
 * and whether the feature event applies.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

import net.Zenrorex.sc.TrackingHelper;

public class ClipCatalogRegisterLink extends TrackLinkInfo {
    private static final int ID = 30140;
    private static final String NAME = "\u30af\u30ea\u30c3\u30d7\u30ab\u30bf\u30ed\u30b0\u4e00\u89a7 - \u30af\u30ea\u30c3\u30d7\u767b\u9332_\u30ab\u30bf\u30ed\u30b0";

    public ClipCatalogRegisterLink(String prop25, boolean isFeature) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop3 = "wedding";
        this.prop25 = prop25;
        // products is built from prop25 by getParametersSemicolon with its boolean set to true, so
        // the same id is sent both in prop25 and inside products.
        this.products = TrackingHelper.getParametersSemicolon(true, prop25);
        this.events = isFeature ? "event20" : "event31";
        this.linkName = NAME;
        this.isTrackLink = true;
    }
}
