/*
 * Sets the same fields as the tag list's clip-tap event but with its own id and name, using NAME
 * as link name and, prefixed with zexy:android:, as prop1.
 */
package trackevent;

import app.param.base.TrackLinkInfo;

/**
 * タグ記事一覧 - 記事押下
 */
public class ArticleDetailTapEvent extends TrackLinkInfo {
    private static final int ID = 35704;
    private static final String NAME = "タグ記事一覧 - 記事押下";

    public ArticleDetailTapEvent() {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
