/*
 * Binds the XML reply of a catalog clip add call: version, clip list, error, paging counts and a
 * token. All of them are optional.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.member.Token;
import net.Zenrorex.dto.ws.member.catalogClip.add.CatalogClipList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class MemberCatalogClipAddResults {
	
	@Element(name = "api_version", required = false)
	public String				apiVersion;
	
	/**
	 * From the catalogClip.add subpackage, not the catalogClip list type in
	 * MemberCatalogClipResults.
	 */
	@Element(name = "catalog_clip_list", required = false)
	public CatalogClipList		catalogClipList;
	
	@Element(name = "error", required = false)
	public Error				error;
	
	@Element(name = "results_available", required = false)
	public int					resultsAvailable;
	
	@Element(name = "results_returned", required = false)
	public int					resultsReturned;
	
	@Element(name = "results_start", required = false)
	public int					resultsStart;
	
	/**
	 * Null when the reply sends no token element.
	 */
	@Element(name = "token", required = false)
	public Token				token;
	
}
