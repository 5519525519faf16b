package net.Zenrorex.dto.ws.feed;

import java.util.List;

import kb.b_2;

/**
 * Mapped through b_2 keys instead of Simple XML. The key strings are the only link to incoming
 * names.
 */
@SuppressWarnings("unused")
public class DiagnosticArticleDisplayRule {

    @b_2("article_cd")
    public String articleCd;

    @b_2("detail_url")
    public String detailUrl;

    @b_2("page_title")
    public String pageTitle;

    @b_2("thumb_image_url")
    public String thumbImageUrl;

    @b_2("topic_cd")
    public String topicCd;

    /**
     * keyword1 and keyword2 may be null if their keys are absent.
     */
    @b_2("keyword1")
    public List<String> keyword1;

    @b_2("keyword2")
    public List<String> keyword2;
}
