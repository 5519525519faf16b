/*
 * Page-view feed for the ring product list; the constructor arguments map one to one onto setPage.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - 商品一覧
 */
public class RingProductListFeed extends PageViewFeed {
    public RingProductListFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38117);
        setPage("リング - 商品一覧", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
