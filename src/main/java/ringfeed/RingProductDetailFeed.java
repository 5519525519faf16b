/*
 * Page-view feed for a ring product's detail page, with the caller's area names passed along.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - 商品詳細
 */
public class RingProductDetailFeed extends PageViewFeed {
    public RingProductDetailFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38116);
        setPage("リング - 商品詳細", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
