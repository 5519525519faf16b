/*
 * Binds the XML reply of an external clip add call: version, error, a clip list, paging counts and
 * a token, each optional.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.member.Token;
import net.Zenrorex.dto.ws.member.clip.ext.add.ExtClipList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class MemberClipExtAddResults {
	
	@Element(name = "api_version", required = false)
	public String			apiVersion;
	
	@Element(name = "error", required = false)
	public Error			error;
	
	/**
	 * Stays null if ext_clip_list is absent. Its type comes from the clip.ext.add package.
	 */
	@Element(name = "ext_clip_list", required = false)
	public ExtClipList		extClipList;
	
	/**
	 * Absent paging ints read as 0.
	 */
	@Element(name = "results_available", required = false)
	public int				resultsAvailable;
	
	@Element(name = "results_returned", required = false)
	public int				resultsReturned;
	
	@Element(name = "results_start", required = false)
	public int				resultsStart;
	
	@Element(name = "token", required = false)
	public Token			token;
	
}
