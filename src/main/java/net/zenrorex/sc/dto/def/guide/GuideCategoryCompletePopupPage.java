/*
 * Builds a page-view tracking record for the completion popup, with a fixed id, page name and
 * channel, prop1 set to the prefixed name, and e80 passed through to eVar80.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

public class GuideCategoryCompletePopupPage extends TrackLinkInfo {

    private static final int ID = 2513;
    private static final String NAME = "準備ガイド - カテゴリ完了ポップアップ";

    public GuideCategoryCompletePopupPage(String e80) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = "準備ガイド";
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.eVar80 = e80;
    }

}
