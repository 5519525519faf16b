/*
 * Builds the track-link event with id 2170 for a tap on a product link inside an article. It
 * copies the article id and topic code from the article DTO and packs the feed category and
 * keywords into eVar5.
 */
package net.Zenrorex.sc.dto.def.feed;

import android.text.TextUtils;

import java.util.List;

import app.param.base.TrackLinkInfo;
import net.Zenrorex.dto.web.ArticleJsDto;

/**
 * 記事内商材リンク（感性検索）
 */
public class ArticleInternalLinkFeed extends TrackLinkInfo {
    private static final int ID = 2170;
    private static final String NAME = "記事内商材リンク（感性検索）";

    public ArticleInternalLinkFeed(ArticleJsDto articleJsDto, String feedKbn, List<String> keywords) {
        this.id = ID;
        this.prop1 = "zexy:android:" + NAME;
        this.prop11 = "D=ch";
        this.prop12 = "D=pageName";
        this.prop60 = articleJsDto.articleId;
        this.prop62 = articleJsDto.topicCd;
        StringBuilder s = new StringBuilder();
        // eVar5 is feedKbn, then an underscore, then the keywords joined with commas; an empty or
        // null feedKbn drops the prefix. For example, "A" with [x, y] gives "A_x,y", and null with
        // [x] gives "x".
        if (!TextUtils.isEmpty(feedKbn)) {
            s.append(feedKbn).append("_");
        }
        s.append(TextUtils.join(",", keywords));
        this.eVar5 = s.toString();
        this.eVar60 = "D=c60";
        this.eVar62 = "D=c62";
        this.isTrackLink = true;
        this.linkName = NAME;
    }
}
