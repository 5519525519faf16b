/*
 * Page-view feed for new ring topics, forwarding the area code, click key, tcls, area names and
 * inrlead.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - 新着トピックス
 */
public class RingNewTopicsFeed extends PageViewFeed {
    public RingNewTopicsFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38114);
        setPage("リング - 新着トピックス", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
