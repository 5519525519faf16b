/*
 * Maps the feed element, which holds an optional catalog list, an optional article list and a
 * personalization flag.
 */
package net.Zenrorex.dto.ws.feed;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "feed", strict = false)
public class Feed {

    @Element(name = "catalog_feed_list", required = false)
    public CatalogFeedList catalogFeedList;

    @Element(name = "article_feed_list", required = false)
    public ArticleFeedList articleFeedList;

    /**
     * A boolean, so an absent element reads as false.
     */
    @Element(name = "article_personalized_flg", required = false)
    public boolean articlePersonalizedFlag;
}
