/*
 * Uses only its constants to fill the link fields: id, linkName, prop1 with NAME after a fixed
 * prefix, two fixed props and isTrackLink.
 */
package net.Zenrorex.sc.dto.def.other;

import app.param.base.TrackLinkInfo;

/**
 * 個社TOP - 確認ダイアログ - OK押下
 */
public class DialogOkEvent extends TrackLinkInfo {
    private static final int ID = 45025;
    private static final String NAME = "個社TOP - 確認ダイアログ - OK押下";

    public DialogOkEvent() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
