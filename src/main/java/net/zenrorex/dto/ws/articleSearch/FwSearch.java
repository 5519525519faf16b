/*
 * Maps one fw_search hit: article code, title, highlighted title, topic code, URLs, clip count and
 * highlighted body text.
 */
package net.Zenrorex.dto.ws.articleSearch;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "fw_search", strict = false)
public class FwSearch {

    @Element(name = "article_cd", required = false)
    public String articleCd;

    @Element(name = "page_title", required = false)
    public String pageTitle;

    /**
     * The page_title_highlight element maps to titlePageHighlight; the field name reverses the
     * element's word order.
     */
    @Element(name = "page_title_highlight", required = false)
    public String titlePageHighlight;

    @Element(name = "topic_cd", required = false)
    public String topicCd;

    @Element(name = "detail_url", required = false)
    public String detailUrl;

    /**
     * Kept as a string here, while Article reads the same clip_cnt element as an int, so values
     * are not checked as numbers.
     */
    @Element(name = "clip_cnt", required = false)
    public String clipCount;

    @Element(name = "thumb_image_url", required = false)
    public String thumbImageUrl;

    @Element(name = "body_highlight", required = false)
    public String bodyHighlight;
}
