/*
 * Page-view feed for the ring inquiry page, passing all five constructor arguments to setPage.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - 問い合わせ
 */
public class RingInquiryFeed extends PageViewFeed {
    public RingInquiryFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38111);
        setPage("リング - 問い合わせ", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
