/*
 * Builds a link-tap tracking record for one category-top article, taking the article code and the
 * category code from the given GuideArticle, which must not be null since its fields are read.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.dto.ws.guide.GuideArticle;

public class GuideCategoryArticleButton extends TrackLinkInfo {

    private static final int ID = 2519;
    private static final String NAME = "準備ガイド - カテゴリTOP - カテゴリ応用記事押下";

    public GuideCategoryArticleButton(GuideArticle article, String seqNumber) {
        this.id = ID;
        // seqNumber is appended with no separator, so "2" puts 2 directly after the label here and
        // in linkName.
        this.prop1 = "zexy:android:" + NAME + seqNumber;
        this.prop60 = article.articleCd;
        this.eVar60 = "D=c60";
        this.eVar80 = article.guideCategoryCd;
        this.isTrackLink = true;
        this.linkName = NAME + seqNumber;
    }

}
