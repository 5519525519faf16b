/*
 * Page view of the esthe shop top page, sent under id 38020.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - 店舗TOP
 */
public class EstheShopTopFeed extends PageViewFeed {
    public EstheShopTopFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38020);
        // Passes the page name, then all five constructor values unchanged.
        setPage("エステ - 店舗TOP", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
