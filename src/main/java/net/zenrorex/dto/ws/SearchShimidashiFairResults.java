/*
 * Maps a "results" document carrying a client_shimidashi_fair_list, an optional error and paging
 * counters. Every element is optional and unknown ones are ignored, so the list field is null when
 * its element is absent.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.search.shimidashiFair.ClientShimidashiRalneZo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class SearchShimidashiFairResults {

    @Element(name = "api_version", required = false)
    public String apiVersion;

    @Element(name = "error", required = false)
    public Error error;

    @Element(name = "client_shimidashi_fair_list", required = false)
    public ClientShimidashiRalneZo clientShimidashiRalneZo;

    /**
     * Counters default to 0 if their elements are missing.
     */
    @Element(name = "results_start", required = false)
    public int resultsStart;

    @Element(name = "results_returned", required = false)
    public int resultsReturned;

    @Element(name = "results_available", required = false)
    public int resultsAvailable;
}
