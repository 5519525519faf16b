package pagefeed;

import app.param.base.TrackLinkInfo;

/**
 * A page view sent from the in-app browser. The screen id is given here; the names and props are
 * set by the caller or by the page classes built on this one.
 */
public class PageViewFeed extends TrackLinkInfo {

    public PageViewFeed(int id) {
        this.id = id;
    }

    /**
     * Names the page and records the shop search values the page carries: area code (prop4),
     * click key (prop5), search class (prop6), area names (prop7, when given) and the lead (prop52).
     */
    protected final void setPage(String name, String areaCd, String clickKey, String tcls, String areaNames, String inrlead) {
        pageName = name;
        channel = name;
        prop1 = "zexy:android:" + name;
        prop2 = "D=ch";
        prop4 = areaCd;
        prop5 = clickKey;
        prop6 = tcls;
        prop7 = areaNames;
        prop52 = inrlead;
    }
}
