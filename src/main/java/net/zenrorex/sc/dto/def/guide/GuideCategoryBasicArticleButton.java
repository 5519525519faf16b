/*
 * Builds a link-tap tracking record with a fixed id and label; the label fills linkName and, after
 * a "zexy:android:" prefix, prop1, while e80 goes to eVar80 unchanged.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;

public class GuideCategoryBasicArticleButton extends TrackLinkInfo {

    private static final int ID = 2518;
    private static final String NAME = "準備ガイド - カテゴリTOP - カテゴリ基本記事押下";

    public GuideCategoryBasicArticleButton(String e80) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.isTrackLink = true;
        this.linkName = NAME;
        this.eVar80 = e80;
    }

}
