/*
 * Records a fixed tap event that takes no arguments; every field is a constant, so each instance
 * carries identical values, with prop11 and prop12 as literals.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 個社TOP-新着情報押下
 */
public class CompanyTopNewInfoLink extends TrackLinkInfo {
    private static final int ID = 2765;
    private static final String NAME = "個社TOP-新着情報押下";

    public CompanyTopNewInfoLink() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.linkName = NAME;
        this.isTrackLink = true;
    }

}
