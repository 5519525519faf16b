/*
 * Page view of the esthe plan list page, id 38010.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - プラン一覧
 */
public class EsthePlanListFeed extends PageViewFeed {
    public EsthePlanListFeed(String areaCd, String clickKey, String tcls, String inrlead) {
        super(38010);
        // Area names are always null; this page takes none.
        setPage("エステ - プラン一覧", areaCd, clickKey, tcls, null, inrlead);
    }
}
