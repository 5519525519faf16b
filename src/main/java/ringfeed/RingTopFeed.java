package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - TOP
 */
public class RingTopFeed extends PageViewFeed {
    public RingTopFeed(String areaCd, String clickKey, String tcls, String appUri, String vos, String inrlead) {
        super(38124);
        setPage("リング - TOP", areaCd, clickKey, tcls, null, inrlead);
        // The app URI and the vos code of the link that opened the page.
        eVar8 = appUri;
        campaign = vos;
    }
}
