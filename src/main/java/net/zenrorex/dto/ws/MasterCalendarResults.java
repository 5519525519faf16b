/*
 * Binds calendar master XML into a version, an error, a month list and three paging counts, and
 * ignores unknown children.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.master.calendar.MonthList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class MasterCalendarResults {
	
	@Element(name = "api_version", required = false)
	public String		apiVersion;
	
	@Element(name = "error", required = false)
	public Error		error;
	
	@Element(name = "month_list", required = false)
	public MonthList	monthList;
	
	/**
	 * An absent paging element leaves the int at 0, so a real 0 and a missing value look the same.
	 */
	@Element(name = "results_available", required = false)
	public int			resultsAvailable;
	
	@Element(name = "results_returned", required = false)
	public int			resultsReturned;
	
	@Element(name = "results_start", required = false)
	public int			resultsStart;
	
}
