/*
 * Describes the page view of a guide category basic article. It fills the inherited id, pageName,
 * channel and prop fields, and stores the caller's eVar80. Unlike the tap classes here, it does
 * not set isTrackLink or linkName.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

/**
 * 準備ガイド - カテゴリ基本記事
 */
public class GuideCategoryBasicArticle extends TrackLinkInfo {

    private static final int ID = 2507;
    private static final String NAME = "準備ガイド - カテゴリ基本記事";

    /**
     * ページ遷移のためEntity定義
     * @param param_eVar80
     */
    public GuideCategoryBasicArticle(String param_eVar80) {

        id = ID;
        pageName = NAME;
        channel = "準備ガイド";
        prop1 = "zexy:android:" + NAME;
        prop2 = "D=pageName";
        prop11 = "D=ch";
        prop12 = "D=pageName";

        eVar80 = param_eVar80;
    }
}
