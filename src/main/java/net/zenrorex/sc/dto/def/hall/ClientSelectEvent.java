/*
 * Sets the inherited link fields from its constants only: id, linkName, and prop1 with NAME after
 * a fixed prefix, plus two fixed props and the isTrackLink flag.
 */
package net.Zenrorex.sc.dto.def.hall;

import app.param.base.TrackLinkInfo;

/**
 * 01.結婚式場:式場一覧 - 式場選択
 */
public class ClientSelectEvent extends TrackLinkInfo {
    private static final int ID = 45016;
    private static final String NAME = "01.結婚式場:式場一覧 - 式場選択";

    public ClientSelectEvent() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
