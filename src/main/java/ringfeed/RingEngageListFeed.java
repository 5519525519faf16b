/*
 * Page-view feed for the engagement ring list; setPage receives null in place of area names.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - 婚約指輪一覧
 */
public class RingEngageListFeed extends PageViewFeed {
    public RingEngageListFeed(String areaCd, String clickKey, String tcls, String inrlead) {
        super(38109);
        setPage("リング - 婚約指輪一覧", areaCd, clickKey, tcls, null, inrlead);
    }
}
