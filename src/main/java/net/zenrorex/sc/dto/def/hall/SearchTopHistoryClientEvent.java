/*
 * Sets the inherited link fields only from constants: id, linkName, prop1 with a fixed prefix
 * before NAME, two fixed props and isTrackLink.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 結婚式場トップ - 履歴個社押下
 */
public class SearchTopHistoryClientEvent extends TrackLinkInfo {
    private static final int ID = 45024;
    private static final String NAME = "結婚式場トップ - 履歴個社押下";

    public SearchTopHistoryClientEvent() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
