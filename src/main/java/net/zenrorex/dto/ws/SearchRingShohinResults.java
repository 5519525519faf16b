/*
 * Maps a "results" document carrying a ring_shohin_list, an optional error and paging counters,
 * skipping unknown elements.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.search.ringShohin.RingShohinList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class SearchRingShohinResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;

    @Element(name = "error", required = false)
    public Error error;

    /**
     * The field is named shohin_list but binds to the ring_shohin_list element; the annotation
     * name, not the field name, drives the mapping.
     */
    @Element(name = "ring_shohin_list", required = false)
    public RingShohinList shohin_list;

    @Element(name = "results_start", required = false)
    public int resultsStart;

    @Element(name = "results_returned", required = false)
    public int resultsReturned;

    @Element(name = "results_available", required = false)
    public int resultsAvailable;
}
