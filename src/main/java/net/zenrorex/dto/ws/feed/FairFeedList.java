/*
 * Collects every fair_feed element found directly under fair_feed_list, with no wrapper element;
 * the field stays null when none appear.
 */
package net.Zenrorex.dto.ws.feed;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "fair_feed_list", strict = false)
public class FairFeedList {

    @ElementList(entry = "fair_feed", inline = true, name = "fair_feed", empty = true, required = false)
    public List<FairFeed> fairFeed;
}
