/*
 * Builds a link-tap record for a clip registration from a results list. The caller supplies
 * region, item id, products and events verbatim, and prop4 is copied into prop16.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

public class KanseiResultClipLink extends TrackLinkInfo {
    private static final int ID = 30107;
    private static final String NAME = "01.\u7d50\u5a5a\u5f0f\u5834:\u5f0f\u5834\u611f\u6027\u691c\u7d22\u7d50\u679c\u4e00\u89a7 - \u30af\u30ea\u30c3\u30d7\u767b\u9332";

    public KanseiResultClipLink(String prop4, String prop25, String products, String events) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop3 = "wedding";
        this.prop4 = prop4;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop16 = prop4;
        this.prop25 = prop25;
        this.products = products;
        // The events string is taken as passed, so any choice between event values is left to the
        // caller.
        this.events = events;
        this.linkName = NAME;
        this.isTrackLink = true;
    }
}
