/*
 * Receives the XML "results" for fetching a venue's fairs, including a current_date string kept as
 * text without parsing. Every element is optional, so absent counts read as 0 and absent objects
 * as null.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.client.fair.RalneZo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * フェア取得
 */
@Root(name = "results", strict = false)
public class ClientFairResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    /**
     * The fair_list element maps to the RalneZo type.
     */
    @Element(name = "fair_list", required = false)
    public RalneZo ralneZo;
    @Element(name = "error", required = false)
    public Error error;
    @Element(name = "current_date", required = false)
    public String currentDate;
}
