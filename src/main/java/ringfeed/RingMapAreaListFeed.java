/*
 * Page-view feed for the ring map's area list; no area names are sent to setPage.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - 地図 エリア一覧
 */
public class RingMapAreaListFeed extends PageViewFeed {
    public RingMapAreaListFeed(String areaCd, String clickKey, String tcls, String inrlead) {
        super(38112);
        setPage("リング - 地図 エリア一覧", areaCd, clickKey, tcls, null, inrlead);
    }
}
