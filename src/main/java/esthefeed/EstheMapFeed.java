/*
 * Page view of the esthe map page, sent under id 38008.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - 地図
 */
public class EstheMapFeed extends PageViewFeed {
    public EstheMapFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38008);
        // Passes the page name, then all five constructor values unchanged.
        setPage("エステ - 地図", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
