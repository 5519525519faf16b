/*
 * Page view of the esthe review page, sent under id 38016.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - 口コミ
 */
public class EstheReviewFeed extends PageViewFeed {
    public EstheReviewFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38016);
        // Passes the page name, then all five constructor values unchanged.
        setPage("エステ - 口コミ", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
