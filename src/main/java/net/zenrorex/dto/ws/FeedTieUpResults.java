/*
 * Receives the XML "results" of the tie-up content call: API version, counts, start position, the
 * tie_up_feed_list block and an error. All elements are optional and unknown ones are skipped, so
 * absent ints read as 0 and absent blocks as null.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.feed.TieUpFeedList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * タイアップコンテンツ取得
 */
@Root(name = "results", strict = false)
public class FeedTieUpResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    @Element(name = "tie_up_feed_list", required = false)
    public TieUpFeedList tieUpFeedList;
    @Element(name = "error", required = false)
    public Error error;
}
