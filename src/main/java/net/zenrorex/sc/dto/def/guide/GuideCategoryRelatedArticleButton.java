/*
 * Builds a link-tap tracking record for one related article on the category top, reading the
 * article code and category code from the given GuideArticle, which must not be null.
 */
package net.Zenrorex.sc.dto.def.guide;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.dto.ws.guide.GuideArticle;

public class GuideCategoryRelatedArticleButton extends TrackLinkInfo {

    private static final int ID = 2520;
    private static final String NAME = "準備ガイド - カテゴリTOP - カテゴリ関連記事押下";

    public GuideCategoryRelatedArticleButton(GuideArticle article, String seqNumber) {
        this.id = ID;
        // seqNumber is appended with no separator, so "3" puts 3 directly after the label here and
        // in linkName.
        this.prop1 = "zexy:android:" + NAME + seqNumber;
        this.prop60 = article.articleCd;
        this.eVar60 = "D=c60";
        this.eVar80 = article.guideCategoryCd;
        this.isTrackLink = true;
        this.linkName = NAME + seqNumber;
    }

}
