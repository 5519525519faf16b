/*
 * Records a fixed tap event that takes no arguments; every field is a constant, so each instance
 * carries identical values, including the literals in prop11 and prop12.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 個社TOP-今週末予約可能フェア押下
 */
public class CompanyTopWeekendReservationLink extends TrackLinkInfo {
    private static final int ID = 2764;
    private static final String NAME = "個社TOP-今週末予約可能フェア押下";

    public CompanyTopWeekendReservationLink() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.linkName = NAME;
        this.isTrackLink = true;
    }

}
