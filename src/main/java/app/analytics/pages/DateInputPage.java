/*
 * Fills inherited TrackLinkInfo fields for a page view: id 30081, with one fixed label reused as
 * page name, channel and the prop1 suffix.
 */
package app.analytics.pages;

import app.param.base.TrackLinkInfo;

public class DateInputPage extends TrackLinkInfo {
    private static final int ID = 30081;
    private static final String NAME = "フェーズヒアリング：日付入力";

    public DateInputPage() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }
}
