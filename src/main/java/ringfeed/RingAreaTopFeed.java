package ringfeed;

import pagefeed.PageViewFeed;

/**
 * リング - エリアTOP
 */
public class RingAreaTopFeed extends PageViewFeed {
    public RingAreaTopFeed(String areaCd, String clickKey, String tcls, String appUri, String vos, String inrlead) {
        super(38101);
        setPage("リング - エリアTOP", areaCd, clickKey, tcls, null, inrlead);
        // The app URI and the vos code of the link that opened the page.
        eVar8 = appUri;
        campaign = vos;
    }
}
