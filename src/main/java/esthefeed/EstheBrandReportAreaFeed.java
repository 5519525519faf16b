/*
 * Page view feed of the esthetics brand report for an area, sent with no area names.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - ブランドレポート エリア
 */
public class EstheBrandReportAreaFeed extends PageViewFeed {
    public EstheBrandReportAreaFeed(String areaCd, String clickKey, String tcls, String inrlead) {
        super(38002);
        setPage("エステ - ブランドレポート エリア", areaCd, clickKey, tcls, null, inrlead);
    }
}
