/*
 * Fills inherited TrackLinkInfo fields for a page view: id 30085, with one fixed label reused as
 * page name, channel and the prop1 suffix.
 */
package app.analytics.pages;

import app.param.base.TrackLinkInfo;

public class TutorialPage extends TrackLinkInfo {
    private static final int ID = 30085;
    private static final String NAME = "チュートリアル（検索/共有/記事）";

    public TutorialPage() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
