/*
 * Page-view feed for the ring shop list, with the area names passed through to setPage.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - 店舗一覧
 */
public class RingShopListFeed extends PageViewFeed {
    public RingShopListFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38122);
        setPage("リング - 店舗一覧", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
