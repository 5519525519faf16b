/*
 * Page view of the esthe visit reserve page, under id 38015.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - 来店予約
 */
public class EstheReserveFeed extends PageViewFeed {
    public EstheReserveFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38015);
        // Passes the page name, then all five constructor values unchanged.
        setPage("エステ - 来店予約", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
