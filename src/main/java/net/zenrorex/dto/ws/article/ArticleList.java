/*
 * Maps an article_list element whose article children appear inline, with no wrapper, each read as
 * an Article.
 */
package net.Zenrorex.dto.ws.article;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "article_list", strict = false)
public class ArticleList {

    @ElementList(required = false, empty = true, inline = true, name = "article", entry = "article")
    public List<Article> article;
}
