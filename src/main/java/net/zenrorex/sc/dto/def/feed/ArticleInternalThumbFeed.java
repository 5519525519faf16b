/*
 * Builds the track-link event with id 2167 for tapping a product preview inside an article. It
 * mirrors the article link event and differs only in how eVar5 is built.
 */
package net.Zenrorex.sc.dto.def.feed;

import android.text.TextUtils;

import java.util.List;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.dto.web.ArticleJsDto;

/**
 * 記事内商材染み出し押下（感性検索）
 */

public class ArticleInternalThumbFeed extends TrackLinkInfo {
    private static final int ID = 2167;
    private static final String NAME = "記事内商材染み出し押下（感性検索）";

    public ArticleInternalThumbFeed(ArticleJsDto articleJsDto, String feedKbn, List<String> kdbnCatList) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop60 = articleJsDto.articleId;
        this.prop62 = articleJsDto.topicCd;
        // Here feedKbn always starts eVar5. The underscore and the comma-joined list are added
        // only when the list is non-null and non-empty, so "A" with [] gives "A" and "A" with [p,
        // q] gives "A_p,q".
        StringBuilder s = new StringBuilder(feedKbn);
        if (!(kdbnCatList == null || kdbnCatList.isEmpty())) {
            s.append("_").append(TextUtils.join(",", kdbnCatList));
        }
        this.eVar5 = s.toString();
        this.eVar60 = "D=c60";
        this.eVar62 = "D=c62";
        this.isTrackLink = true;
        this.linkName = NAME;
    }

}
