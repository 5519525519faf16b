/*
 * Page view of the esthe shop list page, id 38018.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - 店舗一覧
 */
public class EstheShopListFeed extends PageViewFeed {
    public EstheShopListFeed(String areaCd, String clickKey, String tcls, String inrlead) {
        super(38018);
        // Area names are always null; this page takes none.
        setPage("エステ - 店舗一覧", areaCd, clickKey, tcls, null, inrlead);
    }
}
