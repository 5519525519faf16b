/*
 * Page view of the esthe top page, sent under id 38021.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - TOP
 */
public class EstheTopFeed extends PageViewFeed {
    public EstheTopFeed(String areaCd, String clickKey, String tcls, String inrlead) {
        super(38021);
        // Area names are always null; this page takes none.
        setPage("エステ - TOP", areaCd, clickKey, tcls, null, inrlead);
    }
}
