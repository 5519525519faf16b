/*
 * Page view of the esthe review post page, sent under id 38017.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - 口コミ投稿
 */
public class EstheReviewPostFeed extends PageViewFeed {
    public EstheReviewPostFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38017);
        // Passes the page name, then all five constructor values unchanged.
        setPage("エステ - 口コミ投稿", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
