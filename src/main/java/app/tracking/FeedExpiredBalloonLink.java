/*
 * Builds a fixed link-tracking record for the expired balloon shown in the feed. Every field is a
 * constant, so any two instances hold the same values.
 */
package app.tracking;

import app.param.base.TrackLinkInfo;

/**
 * フィード : 期限切れ吹き出し表示　id=2189
 */
public class FeedExpiredBalloonLink extends TrackLinkInfo {
    private static final int ID = 2189;
    private static final String NAME = "フィード - 期限切れ吹き出し表示";
    public FeedExpiredBalloonLink() {
        id = ID;
        prop1 = "weddingapp:android:" + NAME;
        prop3 = "wedding";
        prop4 = "";
        isTrackLink = true;
        linkName = NAME;
    }
}
