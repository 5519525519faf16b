/*
 * Builds a link-tap tracking record for the header login button with a fixed id and label; unlike
 * its siblings it takes no argument and sets no eVar80.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

public class GuideCategoryListLoginButton extends TrackLinkInfo {

    private static final int ID = 2517;
    private static final String NAME = "準備ガイド - カテゴリ一覧 - ログインボタン（ヘッダ）押下";

    public GuideCategoryListLoginButton() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.isTrackLink = true;
        this.linkName = NAME;
    }

}
