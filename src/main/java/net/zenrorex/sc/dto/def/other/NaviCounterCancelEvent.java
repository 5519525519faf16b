/*
 * Fills id, linkName, a prefixed prop1, two fixed props and isTrackLink from its constants; the
 * constructor takes no input.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * 式場一覧 - なびカウンター相談をキャンセル
 */
public class NaviCounterCancelEvent extends TrackLinkInfo {
    private static final int ID = 45028;
    private static final String NAME = "式場一覧 - なびカウンター相談をキャンセル";

    public NaviCounterCancelEvent() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
