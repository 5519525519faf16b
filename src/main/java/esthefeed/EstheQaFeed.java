/*
 * Page view of the esthe Q&A page, sent under id 38014.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - Q&A
 */
public class EstheQaFeed extends PageViewFeed {
    public EstheQaFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38014);
        // Passes the page name, then all five constructor values unchanged.
        setPage("エステ - Q&A", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
