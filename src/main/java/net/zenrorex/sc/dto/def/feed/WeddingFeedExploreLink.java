/*
 * Builds a track-link record for the search-by-area tap in the wedding venue feed. Like the bridal
 * fair tap, it fixes the feed kind at 10 and omits the channel references.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

public class WeddingFeedExploreLink extends TrackLinkInfo {

    private static final String NAME = "結婚式場フィード - エリアから探す押下";
    private static final int ID = 30011;

    public WeddingFeedExploreLink() {
        super();

        String fk = TrackingHelper.getFeedKbnStr("10");

        super.id = ID;

        super.prop1 = "zexy:android:" + NAME;

        super.prop56 = TrackingHelper.getParametersSemicolon(new String[] { "フィード", fk });

        super.prop68 = fk;
        super.eVar68 = "D=c68";

        isTrackLink = true;
        super.linkName = NAME;

    }

}
