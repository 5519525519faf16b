/*
 * Page view feed of the esthetics document request, which passes the caller's area names through
 * to setPage.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - 資料請求
 */
public class EstheDocumentRequestFeed extends PageViewFeed {
    public EstheDocumentRequestFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38006);
        setPage("エステ - 資料請求", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
