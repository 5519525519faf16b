/*
 * Builds a page-view tracking record for the guide login prompt, with a fixed id, page name and
 * channel, plus a caller-supplied value stored in prop52 rather than eVar80.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

public class GuideLoginRequestPage extends TrackLinkInfo {

    public static final String TOP_SET = "top_set";

    public static final String COMPLETED_BUTTON = "category_top_button";// 準備ガイド（カテゴリTOP カテゴリ完了　ボタン）
    public static final String DIAMOND_BUTTON = "category_top_daiya";   // 準備ガイド（カテゴリTOP ダイヤ　ボタン）
    public static final String DANDORI_CHECKLIST = "dandori_checklist";    // 準備ガイド（ダンドリチェックリスト）

    private static final int ID = 2509;
    private static final String NAME = "準備ガイド - ガイドログイン訴求";

    public GuideLoginRequestPage(String p52) {
        this.id = ID;
        this.pageName = NAME;
        this.channel = "準備ガイド";
        this.prop1 = "zexy:android:" + NAME;
        this.prop2 = "D=pageName";
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        // p52 is copied as given; nothing here checks it against the string constants declared
        // above.
        this.prop52 = p52;
    }

}
