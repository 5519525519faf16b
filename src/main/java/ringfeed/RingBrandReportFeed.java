/*
 * Page-view feed for the ring brand report; the caller's area names are passed on to setPage.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - ブランドレポート
 */
public class RingBrandReportFeed extends PageViewFeed {
    public RingBrandReportFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38105);
        setPage("リング - ブランドレポート", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
