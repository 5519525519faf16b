/*
 * Page view feed of the esthetics CSP home, which passes the caller's area names through to
 * setPage.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - CSPホーム
 */
public class EstheCspHomeFeed extends PageViewFeed {
    public EstheCspHomeFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38005);
        setPage("エステ - CSPホーム", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
