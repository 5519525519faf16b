/*
 * Binds the XML results element of the mono_shn_tkch_ctgr_l_list reply, together with version,
 * error and paging counts. Unknown children are skipped.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.master.shohinTkch.MonoShnTkchCtgrLList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class MasterTkchResults {
	
	@Element(name = "api_version", required = false)
	public String					apiVersion;
	
	@Element(name = "error", required = false)
	public Error					error;
	
	/**
	 * Stays null when the list element is missing, so check it before reading.
	 */
	@Element(name = "mono_shn_tkch_ctgr_l_list", required = false)
	public MonoShnTkchCtgrLList		monoShnTkchCtgrLList;
	
	/**
	 * Each paging int defaults to 0 when its element is absent.
	 */
	@Element(name = "results_available", required = false)
	public int						resultsAvailable;
	
	@Element(name = "results_returned", required = false)
	public int						resultsReturned;
	
	@Element(name = "results_start", required = false)
	public int						resultsStart;
}
