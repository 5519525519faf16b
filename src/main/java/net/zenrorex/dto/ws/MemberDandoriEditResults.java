/*
 * Binds a "results" XML response through Simple XML to a version, paging counts, a plain result
 * string, an error and a token. Every element is optional and extra ones are ignored, so absent
 * values read as null or 0.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.member.Token;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class MemberDandoriEditResults {
	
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
