/*
 * Builds a link-tap record for registering a clip from a list, with a region slug for prop4 and
 * prop16, the item id in prop25 and products, and an event chosen by the flag.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

import app.util2.AppUtils;

import net.Zenrorex.sc.TrackingHelper;

public class ClipVenueCompanyRegisterLink extends TrackLinkInfo {
    private static final int ID = 30131;
    private static final String NAME = "\u30af\u30ea\u30c3\u30d7\u4f1a\u5834\u4e00\u89a7 - \u30af\u30ea\u30c3\u30d7\u767b\u9332_\u500b\u793e";

    public ClipVenueCompanyRegisterLink(String regionCode, String prop25, boolean isFeature) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop4 = AppUtils.toRegionSlug(regionCode);
        this.prop16 = AppUtils.toRegionSlug(regionCode);
        this.prop25 = prop25;
        this.products = TrackingHelper.getParametersSemicolon(true, prop25);
        // true sends "event20" and false sends "event31".
        this.events = isFeature ? "event20" : "event31";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
