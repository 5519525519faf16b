/*
 * Maps a client search "results" document that may hold a client_list, a listing_plus_client_list,
 * or both, with an optional error and paging counters; unknown elements are skipped.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.search.client.ClientList;
import net.Zenrorex.dto.ws.search.client.ListingPlusClientList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class SearchClientResults {

    @Element(name = "api_version", required = false)
    public String apiVersion;

    @Element(name = "error", required = false)
    public Error error;

    @Element(name = "client_list", required = false)
    public ClientList clientList;

    /**
     * Read separately from client_list; neither list depends on the other, and each is null when
     * its element is absent.
     */
    @Element(name= "listing_plus_client_list", required = false)
    public ListingPlusClientList listingPlusClientList;

    @Element(name = "results_start", required = false)
    public int resultsStart;

    @Element(name = "results_returned", required = false)
    public int resultsReturned;

    @Element(name = "results_available", required = false)
    public int resultsAvailable;
}
