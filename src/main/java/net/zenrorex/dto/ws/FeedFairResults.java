/*
 * Receives the XML "results" of the fair feed: API version, counts, start position, the
 * fair_feed_list block and an error. Every element is optional and unknown ones are ignored, so
 * missing ints read as 0 and missing blocks as null.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.feed.FairFeedList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * フェアフィード取得
 */
@Root(name = "results", strict = false)
public class FeedFairResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    @Element(name = "fair_feed_list", required = false)
    public FairFeedList fairFeedList;
    @Element(name = "error", required = false)
    public Error error;
}
