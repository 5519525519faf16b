/*
 * Builds the tracking record for the home screen. pageName and channel get the same constant name.
 * Unlike the link classes, isTrackLink is never assigned here.
 */
package app.tracking;

import app.param.base.TrackLinkInfo;

/**
 * ホーム
 */
public class HomeLink extends TrackLinkInfo {
    private static final int ID = 30074;
    private static final String NAME = "ホーム";
    public HomeLink() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = NAME;
        this.prop1 = "weddingapp:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.eVar56 = "D=c56";
        this.eVar68 = "D=c68";
    }
}
