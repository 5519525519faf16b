/*
 * Receives the XML "results" of the feed call, putting the feed element into a Feed object next to
 * the paging counts and an error; any missing element leaves its field at 0 or null.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.feed.Feed;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * フィード取得
 */
@Root(name = "results", strict = false)
public class FeedResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    @Element(name = "feed", required = false)
    public Feed feed;
    @Element(name = "error", required = false)
    public Error error;
}
