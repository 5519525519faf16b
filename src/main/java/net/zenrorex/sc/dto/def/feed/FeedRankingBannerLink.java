/*
 * Builds a fixed track-link record, taking no parameters, for a tap on the popular venue ranking
 * banner in the feed.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;

public class FeedRankingBannerLink extends TrackLinkInfo {

    private static final String NAME = "フィード - 人気式場ランキングバナー押下";
    private static final int ID = 30052;

    public FeedRankingBannerLink() {
        super();
        super.id = ID;

        super.prop1 = "zexy:android:" + NAME;
        super.prop11 = "D=ch";
        super.prop12 = "D=pageName";

        super.isTrackLink = true;
        super.linkName = NAME;
    }
}
