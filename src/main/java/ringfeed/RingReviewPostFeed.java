/*
 * Page-view feed for posting a ring review; setPage gets all five constructor arguments in order.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - 口コミ投稿
 */
public class RingReviewPostFeed extends PageViewFeed {
    public RingReviewPostFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38120);
        setPage("リング - 口コミ投稿", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
