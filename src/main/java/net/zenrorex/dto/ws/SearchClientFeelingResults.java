/*
 * Maps a client search "results" document to one client_list plus an optional error and paging
 * counters, ignoring unknown elements.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.search.client.ClientList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class SearchClientFeelingResults {

    @Element(name = "api_version", required = false)
    public String apiVersion;

    @Element(name = "error", required = false)
    public Error error;

    /**
     * Uses the same ClientList type as SearchClientResults, so both responses share one client
     * entry mapping.
     */
    @Element(name= "client_list", required = false)
    public ClientList clientList;

    @Element(name = "results_start", required = false)
    public int resultsStart;

    @Element(name = "results_returned", required = false)
    public int resultsReturned;

    @Element(name = "results_available", required = false)
    public int resultsAvailable;
}
