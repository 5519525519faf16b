/*
 * Receives the XML "results" for a single venue lookup: one client element, the paging counts, an
 * error and the server's current_date as an unparsed string. All elements are optional, so ints
 * default to 0 and objects to null.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.client.Client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * 会場取得
 */
@Root(name = "results", strict = false)
public class ClientResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    @Element(name = "client", required = false)
    public Client client;
    @Element(name = "error", required = false)
    public Error error;
    @Element(name = "current_date", required = false)
    public String currentDate;
}
