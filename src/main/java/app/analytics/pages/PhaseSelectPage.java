/*
 * Fills inherited TrackLinkInfo fields for a page view with id 30082; a single fixed label serves
 * as page name, channel and the prop1 suffix.
 */
package app.analytics.pages;

import app.param.base.TrackLinkInfo;

public class PhaseSelectPage extends TrackLinkInfo {
    private static final int ID = 30082;
    private static final String NAME = "フェーズヒアリング：フェーズ選択";

    public PhaseSelectPage() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
