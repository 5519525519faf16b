/*
 * Builds a link-tap record for registering a clip. It converts the region code to a slug, sends
 * the item id twice (raw and as products), and picks the event from the flag.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

import app.util2.AppUtils;

import net.Zenrorex.sc.TrackingHelper;

public class ClipVenueFairRegisterLink extends TrackLinkInfo {
    private static final int ID = 30132;
    private static final String NAME = "\u30af\u30ea\u30c3\u30d7\u4f1a\u5834\u4e00\u89a7 - \u30af\u30ea\u30c3\u30d7\u767b\u9332_\u30d5\u30a7\u30a2";

    public ClipVenueFairRegisterLink(String regionCode, String prop25, boolean isFeature) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop4 = AppUtils.toRegionSlug(regionCode);
        this.prop16 = AppUtils.toRegionSlug(regionCode);
        this.prop25 = prop25;
        this.products = TrackingHelper.getParametersSemicolon(true, prop25);
        // The feature flag picks "event20"; otherwise "event31" is sent.
        this.events = isFeature ? "event20" : "event31";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
