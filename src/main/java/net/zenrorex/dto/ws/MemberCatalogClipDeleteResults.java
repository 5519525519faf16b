/*
 * Binds the XML reply of a catalog clip delete call. Besides version and error, it holds a success
 * flag, paging counts and a token.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.member.Token;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class MemberCatalogClipDeleteResults {
	
	@Element(name = "api_version", required = false)
	public String		apiVersion;
	
	@Element(name = "error", required = false)
	public Error		error;
	
	/**
	 * A missing result element gives false, which looks the same as a reported false. Read error
	 * alongside it.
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
