/*
 * Collects each child named article directly under article_list into GuideArticle objects; the
 * entry name, not GuideArticle's root name, picks the elements.
 */
package net.Zenrorex.dto.ws.guide;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "article_list", strict = false)
public class GuideArticleList {

    @ElementList(entry = "article", inline = true, name = "article", empty = true, required = false)
    public List<GuideArticle> guideArticles;
}
