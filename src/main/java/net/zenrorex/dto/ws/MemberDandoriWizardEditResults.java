/*
 * Binds the XML reply of a dandori wizard edit call, with version, error, a result, paging counts
 * and a token.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.member.Token;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class MemberDandoriWizardEditResults {
	
	@Element(name = "api_version", required = false)
	public String	apiVersion;
	
	@Element(name = "error", required = false)
	public Error	error;
	
	/**
	 * Unlike the delete replies, result is a string here, so an absent element gives null rather
	 * than false.
	 */
	@Element(name = "result", required = false)
	public String	result;
	
	@Element(name = "results_available", required = false)
	public int		resultsAvailable;
	
	@Element(name = "results_returned", required = false)
	public int		resultsReturned;
	
	@Element(name = "results_start", required = false)
	public int		resultsStart;
	
	@Element(name = "token", required = false)
	public Token	token;
	
}
