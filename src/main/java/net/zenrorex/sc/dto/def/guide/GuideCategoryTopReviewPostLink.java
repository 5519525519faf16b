/*
 * Describes tapping the review post link on the category top page. It sets the fixed ID 2532, uses
 * NAME as linkName and as the prop1 suffix, and stores the caller's eVar80 unchanged.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

/**
 * 2532:準備ガイド - カテゴリTOP - 口コミ投稿リンク押下
 */
public class GuideCategoryTopReviewPostLink extends TrackLinkInfo {

    private static final int ID = 2532;
    private static final String NAME = "準備ガイド - カテゴリTOP - 口コミ投稿リンク押下";

    public GuideCategoryTopReviewPostLink(String param_eVar80) {

        id = ID;
        prop1 = "zexy:android:" + NAME;
        isTrackLink = true;
        linkName = NAME;

        this.eVar80 = param_eVar80;
    }
}
