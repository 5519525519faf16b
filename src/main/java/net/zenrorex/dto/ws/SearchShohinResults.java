/*
 * Maps a "results" document with a shohin_list, an optional error and paging counters, ignoring
 * unknown elements.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.search.shohin.ShohinList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class SearchShohinResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;

    @Element(name = "error", required = false)
    public Error error;

    /**
     * Unlike SearchRingShohinResults, the element name here matches the field name shohin_list.
     */
    @Element(name = "shohin_list", required = false)
    public ShohinList shohin_list;

    /**
     * Missing counters stay 0.
     */
    @Element(name = "results_start", required = false)
    public int resultsStart;

    @Element(name = "results_returned", required = false)
    public int resultsReturned;

    @Element(name = "results_available", required = false)
    public int resultsAvailable;
}
