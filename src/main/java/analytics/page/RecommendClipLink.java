/*
 * Builds a link-tap record for registering a clip from a recommendation list. It converts the
 * region code to a slug, builds products from the item id, and picks the event from the feature
 * flag.
 */
package analytics.page;

import app.param.base.TrackLinkInfo;

import app.util2.AppUtils;

import net.Zenrorex.sc.TrackingHelper;

public class RecommendClipLink extends TrackLinkInfo {
    private static final int ID = 30111;
    private static final String NAME = "\u304a\u3059\u3059\u3081\u4e00\u89a7 - \u30af\u30ea\u30c3\u30d7\u767b\u9332";

    public RecommendClipLink(String regionCode, String prop25, boolean isFeature) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop3 = "wedding";
        this.prop4 = AppUtils.toRegionSlug(regionCode);
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // prop16 copies prop4 after it is set, so the slug is computed once. Moving this
        // assignment before prop4's would copy the unset value.
        this.prop16 = this.prop4;
        this.prop25 = prop25;
        this.products = TrackingHelper.getParametersSemicolon(true, prop25);
        this.events = isFeature ? "event20" : "event31";
        this.linkName = NAME;
        this.isTrackLink = true;
    }
}
