/*
 * Page-view feed for the ring brand list; area names are null, and the other arguments go to
 * setPage unchanged.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - ブランド一覧
 */
public class RingBrandListFeed extends PageViewFeed {
    public RingBrandListFeed(String areaCd, String clickKey, String tcls, String inrlead) {
        super(38102);
        setPage("リング - ブランド一覧", areaCd, clickKey, tcls, null, inrlead);
    }
}
