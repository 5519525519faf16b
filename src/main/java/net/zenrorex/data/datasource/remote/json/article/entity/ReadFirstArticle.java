/*
 * Immutable Gson model of one article: code, lead text and thumbnail URL, each bound to its
 * annotated JSON key.
 */
package net.Zenrorex.data.datasource.remote.json.article.entity;

import com.google.gson.annotations.SerializedName;

public final class ReadFirstArticle {
    @SerializedName("articleCd")
    private final String articleCd;
    @SerializedName("inrlead")
    private final String inrlead;
    @SerializedName("thumbnailUrl")
    private final String thumbnailUrl;

    /**
     * Arguments come as code, thumbnail, lead, unlike the field order, so swapping the last two
     * still compiles.
     */
    public ReadFirstArticle(String articleCd, String thumbnailUrl, String inrlead) {
        this.articleCd = articleCd;
        this.thumbnailUrl = thumbnailUrl;
        this.inrlead = inrlead;
    }

    public final String getArticleCd() {
        return this.articleCd;
    }

    public final String getInrlead() {
        return this.inrlead;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }
}
