/*
 * Binds the XML reply that lists external client clips, with version, a current date, error,
 * paging counts and a token. Unknown children are skipped.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.member.Token;
import net.Zenrorex.dto.ws.member.clip.ext.clientClip.ExtClientClipList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class MemberClipExtClientClipResults {
	
	@Element(name = "api_version", required = false)
	public String					apiVersion;
	
	/**
	 * Held as a raw string with no date parsing here, so callers convert it themselves.
	 */
	@Element(name = "current_date", required = false)
	public String					currentDate;
	
	@Element(name = "error", required = false)
	public Error					error;
	
	/**
	 * Null when ext_client_clip_list is missing, so check it before iterating.
	 */
	@Element(name = "ext_client_clip_list", required = false)
	public ExtClientClipList		extClientClipList;
	
	@Element(name = "results_available", required = false)
	public int						resultsAvailable;
	
	@Element(name = "results_returned", required = false)
	public int						resultsReturned;
	
	@Element(name = "results_start", required = false)
	public int						resultsStart;
	
	/**
	 * Null when the token element is missing.
	 */
	@Element(name = "token", required = false)
	public Token					token;
	
}
