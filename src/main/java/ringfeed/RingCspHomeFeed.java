/*
 * Page-view feed for the ring CSP home, with the area names and inrlead handed to setPage.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - CSPホーム
 */
public class RingCspHomeFeed extends PageViewFeed {
    public RingCspHomeFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38107);
        setPage("リング - CSPホーム", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
