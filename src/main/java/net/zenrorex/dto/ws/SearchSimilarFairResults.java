package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.search.similarfair.RalneZo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class SearchSimilarFairResults {

	@Element(name = "api_version", required = false)
	public String apiVersion;

	@Element(name = "error", required = false)
	public Error error;

	/**
	 * This RalneZo is the similarfair one, not search.fair's, even though both responses use the
	 * fair_list element.
	 */
	@Element(name = "fair_list", required = false)
	public RalneZo ralneZo;

	@Element(name = "results_start", required = false)
	public int resultsStart;

	@Element(name = "results_returned", required = false)
	public int resultsReturned;

	@Element(name = "results_available", required = false)
	public int resultsAvailable;
}
