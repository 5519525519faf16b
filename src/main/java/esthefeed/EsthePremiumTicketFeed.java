/*
 * Page view of the esthe premium ticket page, sent under id 38013.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - プレミアムチケット
 */
public class EsthePremiumTicketFeed extends PageViewFeed {
    public EsthePremiumTicketFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38013);
        // Passes the page name, then all five constructor values unchanged.
        setPage("エステ - プレミアムチケット", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
