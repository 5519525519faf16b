/*
 * Fills the inherited TrackLinkInfo fields for a link-tracking event with id 2450. Only prop3 and
 * prop57 take the constructor's channel and page name; every other field is a fixed string.
 */
package app.analytics.track;

import app.param.base.TrackLinkInfo;

public class ButtonTapTrack extends TrackLinkInfo {
    private static final int ID = 2450;
    private static final String NAME = "シェアボタンタップ";

    public ButtonTapTrack(String ch, String pageName) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop3 = ch;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop57 = pageName;
        this.eVar57 = "D=c57";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
