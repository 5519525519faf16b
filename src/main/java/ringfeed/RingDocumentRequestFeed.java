/*
 * Page-view feed for the ring document request page; every constructor argument goes to setPage
 * unchanged.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - 資料請求
 */
public class RingDocumentRequestFeed extends PageViewFeed {
    public RingDocumentRequestFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38108);
        setPage("リング - 資料請求", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
