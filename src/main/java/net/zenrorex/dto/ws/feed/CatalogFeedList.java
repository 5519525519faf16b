/*
 * Collects every catalog_feed element found directly under catalog_feed_list, with no wrapper
 * element; the field stays null when none appear.
 */
package net.Zenrorex.dto.ws.feed;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "catalog_feed_list", strict = false)
public class CatalogFeedList {

    @ElementList(entry = "catalog_feed", inline = true, name = "catalog_feed", empty = true, required = false)
    public List<CatalogFeed> catalogFeed;
}
