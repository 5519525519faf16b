/*
 * Receives the XML "results" for a venue's new-arrival information: API version, counts, start
 * position, the new_arrival block and an error. Missing elements do not fail the parse; ints fall
 * back to 0 and objects to null.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.client.newarrival.NewArrival;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * 新着情報取得
 */
@Root(name = "results", strict = false)
public class ClientNewArrivalResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    @Element(name = "new_arrival", required = false)
    public NewArrival newArrival;
    @Element(name = "error", required = false)
    public Error error;
}
