/*
 * Collects every stride_feed element found directly under stride_feed_list, with no wrapper
 * element; the field stays null when none appear.
 */
package net.Zenrorex.dto.ws.feedstride;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "stride_feed_list", strict = false)
public class StrideFeedList {

    @ElementList(entry = "stride_feed", inline = true, name = "stride_feed", empty = true, required = false)
    public List<StrideFeed> strideFeedList;
}
