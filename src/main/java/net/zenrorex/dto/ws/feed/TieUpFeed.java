/*
 * Parses a tie_up_feed element into every ArticleFeed field plus access_cnt, kept as text.
 */
package net.Zenrorex.dto.ws.feed;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "tie_up_feed", strict = false)
public class TieUpFeed extends ArticleFeed {

    @Element(name = "access_cnt", required = false)
    public String accessCnt;
}
