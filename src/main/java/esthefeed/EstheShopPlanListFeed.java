/*
 * Page view of the esthe shop plan list page, under id 38019.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - 店舗プラン一覧
 */
public class EstheShopPlanListFeed extends PageViewFeed {
    public EstheShopPlanListFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38019);
        // Passes the page name, then all five constructor values unchanged.
        setPage("エステ - 店舗プラン一覧", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
