/*
 * Collects every article_feed element found directly under article_feed_list, with no wrapper
 * element; the field stays null when none appear.
 */
package net.Zenrorex.dto.ws.feed;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "article_feed_list", strict = false)
public class ArticleFeedList {

    @ElementList(entry = "article_feed", inline = true, name = "article_feed", empty = true, required = false)
    public List<ArticleFeed> articleFeed;
}
