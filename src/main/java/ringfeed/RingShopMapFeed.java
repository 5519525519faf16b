/*
 * Page-view feed for the ring shop map; every constructor argument reaches setPage unchanged.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - 店舗地図
 */
public class RingShopMapFeed extends PageViewFeed {
    public RingShopMapFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38123);
        setPage("リング - 店舗地図", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
