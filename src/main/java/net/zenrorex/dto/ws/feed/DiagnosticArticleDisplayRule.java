package net.Zenrorex.dto.ws.feed;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Mapped through @SerializedName keys instead of Simple XML. The key strings are the only link to
 * incoming names.
 */
@SuppressWarnings("unused")
public class DiagnosticArticleDisplayRule {

    @SerializedName("article_cd")
    public String articleCd;

    @SerializedName("detail_url")
    public String detailUrl;

    @SerializedName("page_title")
    public String pageTitle;

    @SerializedName("thumb_image_url")
    public String thumbImageUrl;

    @SerializedName("topic_cd")
    public String topicCd;

    /**
     * keyword1 and keyword2 may be null if their keys are absent.
     */
    @SerializedName("keyword1")
    public List<String> keyword1;

    @SerializedName("keyword2")
    public List<String> keyword2;
}
