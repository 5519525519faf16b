/*
 * Page view of the esthe plan detail page, sent under id 38009.
 */
package esthefeed;

import pagefeed.PageViewFeed;

/**
 * エステ - プラン詳細
 */
public class EsthePlanDetailFeed extends PageViewFeed {
    public EsthePlanDetailFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38009);
        // Passes the page name, then all five constructor values unchanged.
        setPage("エステ - プラン詳細", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
