/*
 * Builds a fixed link-tracking record for the near-deadline balloon shown in the feed, with every
 * field set from constants.
 */
package app.tracking;

import app.param.base.TrackLinkInfo;

/**
 * フィード : 〆切間近吹き出し表示　id=2188
 */
public class FeedNearDeadlineBalloonLink extends TrackLinkInfo {
    private static final int ID = 2188;
    private static final String NAME = "フィード - 〆切間近吹き出し表示";
    public FeedNearDeadlineBalloonLink() {
        id = ID;
        prop1 = "weddingapp:android:" + NAME;
        prop3 = "wedding";
        prop4 = "";
        isTrackLink = true;
        linkName = NAME;
    }
}
