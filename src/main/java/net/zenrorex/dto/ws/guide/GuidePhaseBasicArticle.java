package net.Zenrorex.dto.ws.guide;

import com.google.gson.annotations.SerializedName;

/**
 * Uses @SerializedName keys rather than Simple XML. The key strings must match incoming names.
 */
@SuppressWarnings("unused")
public class GuidePhaseBasicArticle {

    @SerializedName("article_image")
    public String articleImage;

    @SerializedName("article_thumbnail_image")
    public String articleThumbnailImage;

    @SerializedName("article_title")
    public String articleTitle;

    @SerializedName("category_cd")
    public String categoryCd;
}
