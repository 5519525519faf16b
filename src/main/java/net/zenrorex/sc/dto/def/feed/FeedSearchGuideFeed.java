/*
 * Builds the track-link event with id 30026 for tapping the search guide balloon in the feed. Its
 * only input, feedKbn, is converted by TrackingHelper into the text stored in prop68.
 */
package net.Zenrorex.sc.dto.def.feed;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.sc.TrackingHelper;

public class FeedSearchGuideFeed extends TrackLinkInfo {
    private static final int ID = 30026;
    private static final String NAME = "フィード - 検索導線吹き出しタップ";

    public FeedSearchGuideFeed(String feedKbn) {
        String feedKbnStr = TrackingHelper.getFeedKbnStr(feedKbn);
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop68 = feedKbnStr;
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
