/*
 * Maps a client fair search "results" document that can carry two separate lists, client_fair_list
 * and listing_plus_fair_list, plus an optional error and paging counters. Fields are bound by
 * element name, not field name, and any absent element leaves null or 0.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.search.clientFair.ClientRalneZo;
import net.Zenrorex.dto.ws.search.clientFair.ListingPlusRalneZo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class SearchClientFairResults {

    @Element(name = "api_version", required = false)
    public String apiVersion;

    @Element(name = "error", required = false)
    public Error error;

    @Element(name = "client_fair_list", required = false)
    public ClientRalneZo clientRalneZo;

    @Element(name = "listing_plus_fair_list", required = false)
    public ListingPlusRalneZo listingPlusRalneZo;

    /**
     * Counters are plain ints, so an absent element reads as 0.
     */
    @Element(name = "results_start", required = false)
    public int resultsStart;

    @Element(name = "results_returned", required = false)
    public int resultsReturned;

    @Element(name = "results_available", required = false)
    public int resultsAvailable;
}
