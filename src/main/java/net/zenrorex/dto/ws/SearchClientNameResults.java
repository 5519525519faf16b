/*
 * Binds the response through Simple XML to a version, three paging counts, a client_list parsed
 * into ClientList, and an error. Strict off ignores unknown elements; missing ones leave the list
 * null and counts 0.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.search.clientname.ClientList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * ======================
 * 会場テキスト検索 API のレスポンス
 * ======================
 */
@Root(name = "results", strict = false)
public class SearchClientNameResults {
	
	// version
	@Element(name = "api_version", required = false)
	public String apiVersion;

	// その他
	@Element(name = "results_available", required = false)
	public int resultsAvailable;

	@Element(name = "results_returned", required = false)
	public int resultsReturned;

	@Element(name = "results_start", required = false)
	public int resultsStart;

	// clientList
	@Element(name = "client_list", required = false)
	public ClientList clientList;
	
	// error
	@Element(name = "error", required = false)
	public Error error;
}
