/*
 * Binds the XML reply of a login call: version, error, a new flag, paging counts, a token list and
 * a user id.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.member.auth.login.TokenList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class MemberAuthLoginResults {
	
	@Element(name = "api_version", required = false)
	public String		apiVersion;
	
	@Element(name = "error", required = false)
	public Error		error;
	
	/**
	 * The field name differs from the new_flg element it reads. An absent element leaves 0.
	 */
	@Element(name = "new_flg", required = false)
	public int			resultFlag;
	
	@Element(name = "results_available", required = false)
	public int			resultsAvailable;
	
	@Element(name = "results_returned", required = false)
	public int			resultsReturned;
	
	@Element(name = "results_start", required = false)
	public int			resultsStart;
	
	@Element(name = "token_list", required = false)
	public TokenList	tokenList;
	
	/**
	 * Kept as text, and null when the element is missing.
	 */
	@Element(name = "user_id", required = false)
	public String		userId;
}
