/*
 * Same inline list layout as the parent package's ArticleClipList, but its entries bind to this
 * package's two-field ArticleClip.
 */
package net.Zenrorex.dto.ws.member.articleClip.add;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "article_clip_list")
public class ArticleClipList {
    @ElementList(inline = true, required = false, name = "article_clip", entry = "article_clip", empty = true)
    public List<ArticleClip> articleClip;
}
