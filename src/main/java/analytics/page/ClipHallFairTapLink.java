/*
 * Builds a link-tap record for a tap in a list, carrying a region slug in prop4 and prop16, the
 * item id, and a product string built from it.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

import app.util2.AppUtils;

import net.Zenrorex.sc.TrackingHelper;

public class ClipHallFairTapLink extends TrackLinkInfo {
    private static final int ID = 30142;
    private static final String NAME = "\u30af\u30ea\u30c3\u30d7\u4f1a\u5834\u4e00\u89a7 - \u5f0f\u5834\u30d5\u30a7\u30a2\u30bf\u30c3\u30d7";

    public ClipHallFairTapLink(String regionCode, String prop25) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop4 = AppUtils.toRegionSlug(regionCode);
        this.prop16 = AppUtils.toRegionSlug(regionCode);
        this.prop25 = prop25;
        this.products = TrackingHelper.getParametersSemicolon(true, prop25);
        // No events string is set here, unlike the register links, so the record carries only the
        // tap and its item data.
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
