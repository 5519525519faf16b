/*
 * Page-view feed for a ring shop's detail page, forwarding every argument to setPage.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - 店舗詳細
 */
public class RingShopDetailFeed extends PageViewFeed {
    public RingShopDetailFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38121);
        setPage("リング - 店舗詳細", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
