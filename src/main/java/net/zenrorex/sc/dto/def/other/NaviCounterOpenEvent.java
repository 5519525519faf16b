/*
 * Fills the inherited link fields from constants only: id and linkName, prop1 with a fixed prefix,
 * two fixed props and isTrackLink.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * 式場一覧 - なびカウンター相談を開く
 */
public class NaviCounterOpenEvent extends TrackLinkInfo {
    private static final int ID = 45027;
    private static final String NAME = "式場一覧 - なびカウンター相談を開く";

    public NaviCounterOpenEvent() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
