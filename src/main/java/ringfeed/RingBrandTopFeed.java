/*
 * Page-view feed for the ring brand top page, carrying the caller's area names through setPage.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - ブランドTOP
 */
public class RingBrandTopFeed extends PageViewFeed {
    public RingBrandTopFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38106);
        setPage("リング - ブランドTOP", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
