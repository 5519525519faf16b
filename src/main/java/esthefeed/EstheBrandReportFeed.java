/*
 * Page view feed of the esthetics brand report, which passes the caller's area names through to
 * setPage.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - ブランドレポート
 */
public class EstheBrandReportFeed extends PageViewFeed {
    public EstheBrandReportFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38003);
        setPage("エステ - ブランドレポート", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
