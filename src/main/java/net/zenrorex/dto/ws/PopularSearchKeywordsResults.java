/*
 * Binds the XML reply of popular search keywords, with version, error, a search list and paging
 * counts. Unknown children are skipped.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.master.popularSearch.PopularSearchList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class PopularSearchKeywordsResults {
	
	@Element(name = "api_version", required = false)
	public String					apiVersion;
	
	@Element(name = "error", required = false)
	public Error					error;
	
	/**
	 * Null when popular_search_list is absent, so check it before use.
	 */
	@Element(name = "popular_search_list", required = false)
	public PopularSearchList		popularSearchList;
	
	/**
	 * Absent paging ints read as 0.
	 */
	@Element(name = "results_available", required = false)
	public int						resultsAvailable;
	
	@Element(name = "results_returned", required = false)
	public int						resultsReturned;
	
	@Element(name = "results_start", required = false)
	public int						resultsStart;
	
}
