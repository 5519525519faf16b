package net.Zenrorex.dto.ws.guide;

import kb.b_2;

/**
 * Uses b_2 keys rather than Simple XML. The key strings must match incoming names.
 */
@SuppressWarnings("unused")
public class GuidePhaseBasicArticle {

    @b_2("article_image")
    public String articleImage;

    @b_2("article_thumbnail_image")
    public String articleThumbnailImage;

    @b_2("article_title")
    public String articleTitle;

    @b_2("category_cd")
    public String categoryCd;
}
