/*
 * Fills the inherited link fields from constants alone: id and linkName, prop1 holding NAME after
 * a fixed prefix, two fixed props, and isTrackLink.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 01.結婚式場:式場一覧 - 検索押下
 */
public class HallSearchEvent extends TrackLinkInfo {
    private static final int ID = 45017;
    private static final String NAME = "01.結婚式場:式場一覧 - 検索押下";

    public HallSearchEvent() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
