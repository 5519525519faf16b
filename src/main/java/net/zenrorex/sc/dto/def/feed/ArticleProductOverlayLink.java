/*
 * Builds a track-link record for a tap on a product shown inside an article. It copies the
 * article's id and topic code and the caller's products string into the inherited fields, so
 * article must be non-null.
 */
package net.Zenrorex.sc.dto.def.feed;

import net.Zenrorex.dto.web.ArticleJsDto;
import app.param.base.TrackLinkInfo;

public class ArticleProductOverlayLink extends TrackLinkInfo {

    private static final String NAME = "記事内商材染み出し押下（行動ログ）";
    private static final int ID = 2187;

    public ArticleProductOverlayLink(ArticleJsDto article, String products) {
        super();
        super.id = ID;

        super.prop1 = "zexy:android:" + NAME;

        super.prop11 = "D=ch";
        super.prop12 = "D=pageName";
        super.prop60 = article.articleId;
        super.prop62 = article.topicCd;

        super.products = products;

        super.eVar60 = "D=c60";
        super.eVar62 = "D=c62";

        // Marks the record as a link event under the same name that follows the prefix in prop1.
        isTrackLink = true;
        linkName = NAME;
    }

}
