/*
 * Page-view feed for the wedding ring list; area names are left null in setPage.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - 結婚指輪一覧
 */
public class RingMarriageListFeed extends PageViewFeed {
    public RingMarriageListFeed(String areaCd, String clickKey, String tcls, String inrlead) {
        super(38113);
        setPage("リング - 結婚指輪一覧", areaCd, clickKey, tcls, null, inrlead);
    }
}
