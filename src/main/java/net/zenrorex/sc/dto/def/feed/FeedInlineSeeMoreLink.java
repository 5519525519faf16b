/*
 * Builds a track-link record for the see-more tap under an inline fair in a feed. Its fields match
 * the inline fair tap except for the name and id.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.sc.TrackingHelper;
import app.param.base.TrackLinkInfo;

public class FeedInlineSeeMoreLink extends TrackLinkInfo {

    private static final String LINK_NAME = "フィード-染み出しフェアもっと見る押下";
    private static final int ID = 2159;

    public FeedInlineSeeMoreLink(String feedKbn) {
        super();

        String fk = TrackingHelper.getFeedKbnStr(feedKbn);

        super.id = ID;

        super.prop1 = "zexy:android:" + LINK_NAME;

        super.prop11 = "D=ch";
        super.prop12 = "D=pageName";

        super.prop56 = TrackingHelper.getParametersSemicolon(new String[] { "フィード", fk });

        // eVar68 refers to prop68 through D=c68 rather than holding a second copy of the feed
        // kind.
        super.prop68 = fk;
        super.eVar68 = "D=c68";

        super.linkName = LINK_NAME;
        isTrackLink = true;
    }

}
