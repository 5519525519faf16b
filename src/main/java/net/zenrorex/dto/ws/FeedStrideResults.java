/*
 * Receives the XML "results" of the stride feed, with the stride_feed_list block, counts and an
 * error. The class extends Feed, so any Simple XML annotated fields Feed declares are read from
 * the same root as well.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.feed.Feed;
import net.Zenrorex.dto.ws.feedstride.StrideFeedList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * ストライドフィード取得
 */
@Root(name = "results", strict = false)
public class FeedStrideResults extends Feed {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    @Element(name = "stride_feed_list", required = false)
    public StrideFeedList strideFeedList;
    @Element(name = "error", required = false)
    public Error error;
}
