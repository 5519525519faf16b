/*
 * Describes one saved article clip: its id, the clipped article's codes and title, an update time
 * kept as unparsed text, and an optional nested Article with fuller details.
 */
package net.Zenrorex.dto.ws.member.articleClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "article_clip")
public class ArticleClip {
    @Element(name = "article_clip_id", required = false)
    public String articleClipId;
    @Element(name = "article_cd", required = false)
    public String articleCd;
    @Element(name = "topic_cd", required = false)
    public String topicCd;
    @Element(name = "page_title", required = false)
    public String pageTitle;
    /**
     * Held as text, so it must be parsed before times are compared or sorted.
     */
    @Element(name = "upd_tm", required = false)
    public String updTm;
    @Element(name = "article", required = false)
    public Article article;
}
