/*
 * Maps one guide article element through Simple XML into text fields plus an int
 * guide_article_kbn. Unknown elements are skipped and missing strings stay null.
 */
package net.Zenrorex.dto.ws.guide;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "guide_task", strict = false)
public class GuideArticle {

    @Element(name = "guide_category_cd", required = false)
    public String guideCategoryCd;

    @Element(name = "disp_order", required = false)
    public String dispOrder;

    @Element(name = "detail_url", required = false)
    public String detailUrl;

    @Element(name = "page_title", required = false)
    public String pageTitle;

    @Element(name = "article_cd", required = false)
    public String articleCd;

    @Element(name = "topic_cd", required = false)
    public String topicCd;

    @Element(name = "thumb_image_url", required = false)
    public String thumbImageUrl;

    /**
     * Parsed as an int, so a missing guide_article_kbn reads as 0.
     */
    @Element(name = "guide_article_kbn", required = false)
    public int guideArticleKbn;
}
