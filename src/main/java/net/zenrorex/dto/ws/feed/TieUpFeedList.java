/*
 * Collects every tie_up_feed element found directly under tie_up_feed_list, with no wrapper
 * element; the field stays null when none appear.
 */
package net.Zenrorex.dto.ws.feed;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "tie_up_feed_list", strict = false)
public class TieUpFeedList {

    @ElementList(entry = "tie_up_feed", inline = true, name = "tie_up_feed", empty = true, required = false)
    public List<TieUpFeed> tieUpFeed;
}
