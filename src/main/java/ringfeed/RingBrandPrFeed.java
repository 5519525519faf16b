/*
 * Page-view feed for ring brand PR; the constructor takes tcls before clickKey, but setPage gets
 * clickKey first.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - ブランドPR
 */
public class RingBrandPrFeed extends PageViewFeed {
    public RingBrandPrFeed(String areaCd, String tcls, String clickKey, String inrlead) {
        super(38103);
        setPage("リング - ブランドPR", areaCd, clickKey, tcls, null, inrlead);
    }
}
