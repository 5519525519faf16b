/*
 * Fills link fields from its constants only; prop3 is fixed to "resort" here, and no region or
 * product is set.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 02.リゾート:式場一覧 - フェア押下
 */
public class ResortFairClickEvent extends TrackLinkInfo {
    private static final int ID = 45022;
    private static final String NAME = "02.リゾート:式場一覧 - フェア押下";

    public ResortFairClickEvent() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop3 = "resort";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
