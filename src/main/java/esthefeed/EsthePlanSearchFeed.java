/*
 * Page view of the esthe plan search page, id 38012.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - プラン検索
 */
public class EsthePlanSearchFeed extends PageViewFeed {
    public EsthePlanSearchFeed(String areaCd, String clickKey, String tcls, String inrlead) {
        super(38012);
        // Area names are always null; this page takes none.
        setPage("エステ - プラン検索", areaCd, clickKey, tcls, null, inrlead);
    }
}
