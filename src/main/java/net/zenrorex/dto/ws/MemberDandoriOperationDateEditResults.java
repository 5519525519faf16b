/*
 * Maps a Simple XML "results" response to a version, paging counts, a result string, an error and
 * a token. All elements are optional and unknown ones are skipped, leaving missing values at null
 * or 0.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.member.Token;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class MemberDandoriOperationDateEditResults {
	
	@Element(name = "api_version", required = false)
	public String apiVersion;
	
	@Element(name = "results_available", required = false)
	public int resultsAvailable;

	@Element(name = "results_returned", required = false)
	public int resultsReturned;

	@Element(name = "results_start", required = false)
	public int resultsStart;
	
	@Element(name = "result", required = false)
	public String result;
	
	@Element(name = "error", required = false)
	public Error error;

	@Element(name = "token", required = false)
	public Token token;
}
