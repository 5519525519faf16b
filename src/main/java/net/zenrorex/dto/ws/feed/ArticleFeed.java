/*
 * Maps one article_feed XML element onto public fields through Simple XML. Unknown child elements
 * are ignored, and each missing element leaves its field at the Java default.
 */
package net.Zenrorex.dto.ws.feed;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "article_feed", strict = false)
public class ArticleFeed {

    @Element(name = "article_cd", required = false)
    public String articleCd;

    @Element(name = "detail_url", required = false)
    public String detailUrl;

    @Element(name = "page_title", required = false)
    public String pageTitle;

    @Element(name = "thumb_image_url", required = false)
    public String thumbImageUrl;

    @Element(name = "priority", required = false)
    public String priority;

    @Element(name = "topic_cd", required = false)
    public String topicCd;

    /**
     * Parsed as an int, so a missing clip_cnt reads as 0 rather than null.
     */
    @Element(name = "clip_cnt", required = false)
    public int clipCount;

    @Element(name = "arrival_flg", required = false)
    public String newFlag;
}
