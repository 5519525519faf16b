/*
 * Receives the XML "results" of the feeling taste call, with the feeling_taste_list block beside
 * the paging counts and an error. No element is required and strict is false, so a partial or
 * error-only response still parses, leaving missing fields at 0 or null.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.feed.FeelingTasteList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * フィーリングテイスト取得
 */
@Root(name = "results", strict = false)
public class FeelingTasteResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    @Element(name = "feeling_taste_list", required = false)
    public FeelingTasteList feelingTasteList;
    @Element(name = "error", required = false)
    public Error error;
}
