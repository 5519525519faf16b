/*
 * Page view feed of the esthetics company top, which passes the caller's area names through to
 * setPage.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - 企業TOP
 */
public class EstheClientTopFeed extends PageViewFeed {
    public EstheClientTopFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38004);
        setPage("エステ - 企業TOP", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
