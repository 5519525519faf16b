/*
 * Page-view feed for the ring brand report by area, sent to setPage with no area names.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - ブランドレポート エリア
 */
public class RingBrandReportAreaFeed extends PageViewFeed {
    public RingBrandReportAreaFeed(String areaCd, String clickKey, String tcls, String inrlead) {
        super(38104);
        setPage("リング - ブランドレポート エリア", areaCd, clickKey, tcls, null, inrlead);
    }
}
