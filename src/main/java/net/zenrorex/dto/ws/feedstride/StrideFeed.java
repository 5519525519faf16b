/*
 * Parses a stride_feed element into every ArticleFeed field, because Simple XML also reads
 * inherited annotated fields, plus stride_kbn.
 */
package net.Zenrorex.dto.ws.feedstride;

import net.Zenrorex.dto.ws.feed.ArticleFeed;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(name = "stride_feed", strict = false)
public class StrideFeed extends ArticleFeed {

    @Element(name = "stride_kbn", required = false)
    public String strideKbn;
}
