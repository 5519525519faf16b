/*
 * A slimmer article_clip shape carrying only the article code and clip id, separate from the
 * same-named class one package up.
 */
package net.Zenrorex.dto.ws.member.articleClip.add;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "article_clip")
public class ArticleClip {
    @Element(name = "article_cd", required = false)
    public String articleCd;
    @Element(name = "article_clip_id", required = false)
    public String articleClipId;
}
