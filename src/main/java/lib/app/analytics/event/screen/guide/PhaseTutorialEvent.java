/*
 * Fills the tracking fields of a page view shown when the renewal notice tutorial appears; unlike
 * the feed events, it sets no ID.
 */
package lib.app.analytics.event.screen.guide;

import app.param.base.TrackLinkInfo;

/**
 * 段取り：リニューアルのお知らせ表示 (the planning guide's renewal tutorial shown)
 */
public class PhaseTutorialEvent extends TrackLinkInfo {
    private static final String NAME = "段取り：リニューアルのお知らせ表示";

    public PhaseTutorialEvent() {
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
