/*
 * Page-view feed for ring reviews; the area names and inrlead go to setPage as given.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - 口コミ
 */
public class RingReviewFeed extends PageViewFeed {
    public RingReviewFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38119);
        setPage("リング - 口コミ", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
