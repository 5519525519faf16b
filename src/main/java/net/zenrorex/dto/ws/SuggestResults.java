/*
 * Maps a suggestion "results" document carrying word suggestions, client suggestions and paging
 * counters. Unlike the other results types it maps no error element, so an error block in the
 * response is skipped.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.suggest.ClientSuggestList;
import net.Zenrorex.dto.ws.suggest.WordSuggestList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class SuggestResults {

	@Element(name = "api_version", required = false)
	public String apiVersion;

	@Element(name = "word_suggest_list", required = false)
	public WordSuggestList wordSuggestList;

	/**
	 * The client_list element here maps to ClientSuggestList, not the search ClientList type.
	 */
	@Element(name = "client_list", required = false)
	public ClientSuggestList clientSuggestList;


	@Element(name = "results_start", required = false)
	public int resultsStart;

	@Element(name = "results_returned", required = false)
	public int resultsReturned;

	@Element(name = "results_available", required = false)
	public int resultsAvailable;
}
