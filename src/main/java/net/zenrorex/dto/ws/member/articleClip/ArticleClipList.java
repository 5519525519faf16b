/*
 * Collects the article_clip elements sitting directly under article_clip_list, with no wrapper
 * element. If no entries appear, the field is left null.
 */
package net.Zenrorex.dto.ws.member.articleClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "article_clip_list")
public class ArticleClipList {
    @ElementList(inline = true, required = false, name = "article_clip", entry = "article_clip", empty = true)
    public List<ArticleClip> articleClip;}
