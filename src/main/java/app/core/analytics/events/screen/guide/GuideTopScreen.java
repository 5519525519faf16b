/*
 * Fills the page-view fields of the preparation guide's overview by phase, id 30250. Page name and
 * channel are both NAME, and no link flag is set.
 */
package app.core.analytics.events.screen.guide;

import app.param.base.TrackLinkInfo;

/**
 * 準備ガイド - 全体像 (the guide top by phase) page view.
 */
public class GuideTopScreen extends TrackLinkInfo {
    private static final int ID = 30250;
    private static final String NAME = "準備ガイド - 全体像";

    public GuideTopScreen() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
