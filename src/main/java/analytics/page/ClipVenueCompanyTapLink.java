/*
 * Builds a link-tap record for a tap in a list. The region code becomes a slug for prop4 and
 * prop16, and prop25 also becomes the products string.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

import app.util2.AppUtils;

import net.Zenrorex.sc.TrackingHelper;

public class ClipVenueCompanyTapLink extends TrackLinkInfo {
    private static final int ID = 30141;
    private static final String NAME = "\u30af\u30ea\u30c3\u30d7\u4f1a\u5834\u4e00\u89a7 - \u5f0f\u5834\u500b\u793e\u30bf\u30c3\u30d7";

    public ClipVenueCompanyTapLink(String regionCode, String prop25) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = "wedding";
        this.prop4 = AppUtils.toRegionSlug(regionCode);
        this.prop16 = AppUtils.toRegionSlug(regionCode);
        this.prop25 = prop25;
        this.products = TrackingHelper.getParametersSemicolon(true, prop25);
        // Like the other tap links, this sets no events string, unlike the register links.
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
