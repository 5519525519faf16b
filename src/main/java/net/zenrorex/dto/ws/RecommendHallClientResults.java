/*
 * Binds the XML reply of personalized hall client recommendations, with version, current date,
 * error, a recommendation list and paging counts. Unknown children are ignored.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.recommend.hallClient.PersonalizedRecomList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class RecommendHallClientResults {
	
	@Element(name = "api_version", required = false)
	public String						apiVersion;
	
	/**
	 * Kept as a raw string with no date parsing.
	 */
	@Element(name = "current_date", required = false)
	public String						currentDate;
	
	@Element(name = "error", required = false)
	public Error						error;
	
	/**
	 * Null when personalized_recom_list is absent, so callers must check it.
	 */
	@Element(name = "personalized_recom_list", required = false)
	public PersonalizedRecomList		personalizedRecomList;
	
	@Element(name = "results_available", required = false)
	public int							resultsAvailable;
	
	@Element(name = "results_returned", required = false)
	public int							resultsReturned;
	
	@Element(name = "results_start", required = false)
	public int							resultsStart;
	
}
