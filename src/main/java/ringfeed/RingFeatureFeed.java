/*
 * Page-view feed for ring features; tcls comes before clickKey here and is reversed when passed to
 * setPage.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - 特集
 */
public class RingFeatureFeed extends PageViewFeed {
    public RingFeatureFeed(String areaCd, String tcls, String clickKey, String inrlead) {
        super(38110);
        setPage("リング - 特集", areaCd, clickKey, tcls, null, inrlead);
    }
}
