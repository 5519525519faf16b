/*
 * Builds a link-tap record whose region, item id, products and events all come from the caller
 * rather than being derived here. The region passed as prop4 is reused unchanged for prop16.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

public class HallListClipLink extends TrackLinkInfo {
    private static final int ID = 30108;
    private static final String NAME = "01.\u7d50\u5a5a\u5f0f\u5834:\u5f0f\u5834\u4e00\u89a7 - \u30af\u30ea\u30c3\u30d7\u767b\u9332";

    public HallListClipLink(String prop4, String prop25, String products, String events) {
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
        this.events = events;
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
