/*
 * Page-view feed for ring store visit reservations, passing every argument to setPage unchanged.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - 来店予約
 */
public class RingReserveFeed extends PageViewFeed {
    public RingReserveFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38118);
        setPage("リング - 来店予約", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
