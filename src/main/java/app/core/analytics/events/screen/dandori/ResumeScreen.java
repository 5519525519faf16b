/*
 * Fills the page-view fields of the planning task detail, id 30411. Page name and channel are the
 * same name, and isTrackLink is not set here.
 */
package app.core.analytics.events.screen.dandori;

import app.param.base.TrackLinkInfo;

/**
 * ダンドリ詳細 page view.
 */
public class ResumeScreen extends TrackLinkInfo {
    private static final int ID = 30411;
    private static final String NAME = "ダンドリ詳細";

    public ResumeScreen() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
