/*
 * Page view of the esthe inquiry page, sent under id 38007.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - 問い合わせ
 */
public class EstheInquiryFeed extends PageViewFeed {
    public EstheInquiryFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38007);
        // Passes the page name, then all five constructor values unchanged.
        setPage("エステ - 問い合わせ", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
