/*
 * Binds the XML reply of popular feelings, with version, error, a feeling list and paging counts.
 * Unknown children are skipped.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.master.popularFeeling.FeelingList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class PopularFeelingResults {
	
	@Element(name = "api_version", required = false)
	public String			apiVersion;
	
	@Element(name = "error", required = false)
	public Error			error;
	
	/**
	 * Null when feeling_list is absent.
	 */
	@Element(name = "feeling_list", required = false)
	public FeelingList		feelingList;
	
	/**
	 * Absent paging ints read as 0.
	 */
	@Element(name = "results_available", required = false)
	public int				resultsAvailable;
	
	@Element(name = "results_returned", required = false)
	public int				resultsReturned;
	
	@Element(name = "results_start", required = false)
	public int				resultsStart;
	
}
