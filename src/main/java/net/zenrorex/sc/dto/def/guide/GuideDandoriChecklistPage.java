/*
 * Builds a page-view tracking record with a fixed id, page name and channel; it takes no argument,
 * so unlike most guide pages here it sets no eVar80.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

public class GuideDandoriChecklistPage extends TrackLinkInfo {

    private static final int ID = 2545;
    private static final String NAME = "準備ガイド - ダンドリチェックリスト";

    public GuideDandoriChecklistPage() {
        this.id = ID;
        this.pageName = NAME;
        this.channel = "準備ガイド";
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
    }

}
