/*
 * Groups an Article, its TagArticleRecommendDto list, a list-type tag and two clip flags.
 */
package net.Zenrorex.dto.tag;

import java.util.List;

import net.Zenrorex.dto.ws.article.Article;

/**
 * (タグ)記事関連情報DTO
 */
public class TagArticleDto {
    public Article tagArticleCassetteDto;
    public ARTICLE_LIST_TYPE type;
    public List<TagArticleRecommendDto> articleRecommends;

    public boolean isClip = false;
    public boolean isClipLoading = false;

    /**
     * タグ記事リストタイプ enum
     */
    public enum ARTICLE_LIST_TYPE {
        ARTICLE_LIST(0), // 記事リスト
        RECOMMEND(1); // おすすめ

        /**
         * id is stored per constant rather than taken from ordinal(), and for both constants the
         * two match, 0 and 1.
         */
        final public int id;
        ARTICLE_LIST_TYPE(int id) {
            this.id = id;
        }
    }
}
