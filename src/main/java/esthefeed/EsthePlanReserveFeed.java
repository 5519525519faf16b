/*
 * Page view of the esthe plan reserve page, sent under id 38011.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - プラン予約
 */
public class EsthePlanReserveFeed extends PageViewFeed {
    public EsthePlanReserveFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38011);
        // Passes the page name, then all five constructor values unchanged.
        setPage("エステ - プラン予約", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
