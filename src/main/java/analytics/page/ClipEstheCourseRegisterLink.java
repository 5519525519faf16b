/*
 * Builds a link-tap record for a clip registration that carries a region slug, an item id, and a
 * product string built from that id.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

import app.util2.AppUtils;

import net.Zenrorex.sc.TrackingHelper;

public class ClipEstheCourseRegisterLink extends TrackLinkInfo {
    private static final int ID = 30139;
    private static final String NAME = "\u30af\u30ea\u30c3\u30d7\u30a8\u30b9\u30c6\u4e00\u89a7 - \u30af\u30ea\u30c3\u30d7\u767b\u9332_\u30a8\u30b9\u30c6\u30b3\u30fc\u30b9";

    public ClipEstheCourseRegisterLink(String regionCode, String prop25, boolean isFeature) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop4 = AppUtils.toRegionSlug(regionCode);
        this.prop16 = AppUtils.toRegionSlug(regionCode);
        this.prop25 = prop25;
        this.products = TrackingHelper.getParametersSemicolon(true, prop25);
        // isFeature selects "event20" when true and "event31" when false, the same choice every
        // register link in this package makes.
        this.events = isFeature ? "event20" : "event31";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
