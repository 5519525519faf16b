/*
 * Page-view feed for the ring premium ticket page; each argument reaches setPage in the order
 * given.
 */
package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - プレミアムチケット
 */
public class RingPremiumTicketFeed extends PageViewFeed {
    public RingPremiumTicketFeed(String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        super(38115);
        setPage("リング - プレミアムチケット", areaCd, clickKey, tcls, areaNames, inrlead);
    }
}
