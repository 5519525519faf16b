/*
 * Fills the tracking fields of a tap on the region selection's search button, with the caller's
 * region parameter in prop4.
 */
package lib.app.analytics.event.screen.feed;

import app.param.base.TrackLinkInfo;

/**
 * フィード:地域選択 - 検索する押下 (the region searched in prop4)
 */
public class SearchAreaEvent extends TrackLinkInfo {
    private static final int ID = 35711;
    private static final String NAME = "フィード:地域選択 - 検索する押下";

    public SearchAreaEvent(String hanParam) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop4 = hanParam;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // This is sent as a link event named by linkName, so unlike the page view it sets no
        // pageName or channel.
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
