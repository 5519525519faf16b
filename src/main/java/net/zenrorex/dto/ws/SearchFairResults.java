/*
 * Maps a fair search "results" document with a fair_list, a current date string, an optional error
 * and paging counters; strict=false lets extra elements pass without failing the read.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.search.fair.RalneZo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class SearchFairResults {

    @Element(name = "api_version", required = false)
    public String apiVersion;

    @Element(name = "error", required = false)
    public Error error;

    /**
     * Kept as the raw element text; callers parse any date format themselves.
     */
    @Element(name="current_date", required = false)
    public String currentDate;

    /**
     * Uses search.fair.RalneZo; SearchSimilarFairResults maps the same fair_list element to a
     * different RalneZo class.
     */
    @Element(name = "fair_list", required = false)
    public RalneZo ralneZo;

    /**
     * Absent counters remain 0.
     */
    @Element(name = "results_start", required = false)
    public int resultsStart;

    @Element(name = "results_returned", required = false)
    public int resultsReturned;

    @Element(name = "results_available", required = false)
    public int resultsAvailable;
}
