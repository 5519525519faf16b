/*
 * Fills the tracking fields of a page view of the feed's region selection screen: its fixed ID and
 * name, with the caller's region parameter carried in prop4.
 */
package lib.app.analytics.event.screen.feed;

import app.param.base.TrackLinkInfo;

/**
 * フィード:地域選択 (the region searched in prop4)
 */
public class FeedAreaViewEvent extends TrackLinkInfo {
    private static final int ID = 35710;
    private static final String NAME = "フィード:地域選択";

    public FeedAreaViewEvent(String hanParam) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop4 = hanParam;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // The page name and the channel are both the screen name.
        this.pageName = NAME;
        this.channel = NAME;
        this.prop2 = "D=pageName";
    }
}
