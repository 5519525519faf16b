/*
 * Root results element of a name-suggest response, holding version text, paging counts and the
 * suggestion list.
 */
package net.Zenrorex.dto.ws.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="results", strict=false)
public class ClientSuggestSearchResult {
	@Element(name="api_version", required=false) public String apiVersion;
	/**
	 * Absent counts read as 0, since int fields cannot be null.
	 */
	@Element(name="results_available", required=false) public int resultsAvailable;
	@Element(name="results_start", required=false) public int resultsStart;
	@Element(name="client_nm_list", required=false) public ClientSuggestSearchList clientNameList;
}
