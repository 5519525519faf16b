/*
 * Holds the article a clip points to: two codes, a title, and thumbnail and detail URLs as plain
 * strings.
 */
package net.Zenrorex.dto.ws.member.articleClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * This root name applies only when the class is the document root; inside ArticleClip the field's
 * element name, article, is used instead.
 */
@Root(strict = false, name = "article_clip")
public class Article {
    @Element(name = "article_cd", required = false)
    public String articleCd;
    @Element(name = "topic_cd", required = false)
    public String topicCd;
    @Element(name = "page_title", required = false)
    public String pageTitle;
    @Element(name = "thumb_image_url", required = false)
    public String thumbImageUrl;
    @Element(name = "detail_url", required = false)
    public String detailUrl;
}
