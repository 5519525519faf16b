/*
 * Builds a link-tap record for registering a clip. It takes a region code, which is turned into a
 * slug for prop4 and prop16, an item id, and a flag that picks the event.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

import app.util2.AppUtils;

import net.Zenrorex.sc.TrackingHelper;

public class ClipEstheShopRegisterLink extends TrackLinkInfo {
    private static final int ID = 30138;
    private static final String NAME = "\u30af\u30ea\u30c3\u30d7\u30a8\u30b9\u30c6\u4e00\u89a7 - \u30af\u30ea\u30c3\u30d7\u767b\u9332_\u30a8\u30b9\u30c6\u5e97\u8217";

    public ClipEstheShopRegisterLink(String regionCode, String prop25, boolean isFeature) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop4 = AppUtils.toRegionSlug(regionCode);
        this.prop16 = AppUtils.toRegionSlug(regionCode);
        // products is derived from prop25 by getParametersSemicolon(true, ...). Changing the id
        // therefore means changing prop25, so both fields stay in step.
        this.prop25 = prop25;
        this.products = TrackingHelper.getParametersSemicolon(true, prop25);
        this.events = isFeature ? "event20" : "event31";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
