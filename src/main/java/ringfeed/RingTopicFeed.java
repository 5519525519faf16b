/*
 * Page-view feed for a ring topic; only inrlead is given, and every other setPage argument is
 * null.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - トピック
 */
public class RingTopicFeed extends PageViewFeed {
    public RingTopicFeed(String inrlead) {
        super(38140);
        setPage("リング - トピック", null, null, null, null, inrlead);
    }
}
