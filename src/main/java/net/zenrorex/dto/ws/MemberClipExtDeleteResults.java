/*
 * Binds the XML reply of an external clip delete call, with version, error, a result flag, paging
 * counts and a token.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.member.Token;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class MemberClipExtDeleteResults {
	
	@Element(name = "api_version", required = false)
	public String		apiVersion;
	
	@Element(name = "error", required = false)
	public Error		error;
	
	/**
	 * A boolean defaults to false, so an absent result element is indistinguishable from a false
	 * one.
	 */
	@Element(name = "result", required = false)
	public boolean		result;
	
	@Element(name = "results_available", required = false)
	public int			resultsAvailable;
	
	@Element(name = "results_returned", required = false)
	public int			resultsReturned;
	
	@Element(name = "results_start", required = false)
	public int			resultsStart;
	
	@Element(name = "token", required = false)
	public Token		token;
	
}
