/*
 * Binds the XML reply of recommended fairs, with version, a client list, error and paging counts.
 * Unknown children are skipped.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.search.recomFair.ClientList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class RecomFairResults {
	
	@Element(name = "api_version", required = false)
	public String		apiVersion;
	
	/**
	 * Null when client_list is absent.
	 */
	@Element(name = "client_list", required = false)
	public ClientList	clientList;
	
	@Element(name = "error", required = false)
	public Error		error;
	
	@Element(name = "results_available", required = false)
	public int			resultsAvailable;
	
	@Element(name = "results_returned", required = false)
	public int			resultsReturned;
	
	@Element(name = "results_start", required = false)
	public int			resultsStart;
	
}
