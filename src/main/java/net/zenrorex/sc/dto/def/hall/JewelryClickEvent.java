/*
 * Sets a link hit entirely from its constants: id, linkName, a prefixed prop1, two fixed props and
 * isTrackLink, with no input.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 式場検索トップ - 指輪押下
 */
public class JewelryClickEvent extends TrackLinkInfo {
    private static final int ID = 45014;
    private static final String NAME = "式場検索トップ - 指輪押下";

    public JewelryClickEvent() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
