/*
 * Binds a Simple XML "results" response to a version, paging counts, a token, a dandori_list and
 * an error, ignoring unlisted elements.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.member.Token;
import net.Zenrorex.dto.ws.member.dandori.DandoriList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class MemberDandoriBulkResults {
	
	@Element(name = "api_version", required = false)
	public String apiVersion;
	
	/**
	 * An absent element leaves this at 0, which looks the same as an explicit zero count.
	 */
	@Element(name = "results_available", required = false)
	public int resultsAvailable;

	@Element(name = "results_returned", required = false)
	public int resultsReturned;

	@Element(name = "results_start", required = false)
	public int resultsStart;
	
	@Element(name = "token", required = false)
	public Token token;
	
	@Element(name = "dandori_list", required = false)
	public DandoriList dandoriList;
	
	@Element(name = "error", required = false)
	public Error error;
}
