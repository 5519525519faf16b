/*
 * Maps one article entry with its codes, title, start time, clip count, URLs, arrival flag and a
 * flat list of tags.
 */
package net.Zenrorex.dto.ws.article;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "article", strict = false)
public class Article {
    @Element(name = "article_cd", required = false)
    public String articleCd;

    @Element(name = "page_title", required = false)
    public String pageTitle;

    @Element(name = "topic_cd", required = false)
    public String topicCd;

    @Element(name = "keisai_start_tm", required = false)
    public String keisaiStartTm;

    /**
     * Parsed as int, so non-numeric text fails the read, and a missing element leaves 0.
     */
    @Element(name = "clip_cnt", required = false)
    public int clipCount;

    @Element(name = "detail_url", required = false)
    public String detailUrl;

    /**
     * The arrival_flg element lands in newFlag, and the flag stays a raw string.
     */
    @Element(name = "arrival_flg", required = false)
    public String newFlag;

    @Element(name = "thumb_image_url", required = false)
    public String thumbImageUrl;

    /**
     * Inline list: repeated art_tag_list elements sit directly inside article with no wrapper,
     * each read as an ArtTag.
     */
    @ElementList(required = false, empty = true, inline = true, name = "art_tag_list", entry = "art_tag_list")
    public List<ArtTag> artTagList;
}
