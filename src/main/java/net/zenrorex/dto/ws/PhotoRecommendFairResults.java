/*
 * Binds the XML reply of recommended photo fairs, with version, current date, error, a fair list
 * and paging counts. Unknown children are ignored.
 */
package net.Zenrorex.dto.ws;

import java.util.List;

import net.Zenrorex.dto.ws.search.fair.PhotoFair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class PhotoRecommendFairResults {

	@Element(name = "api_version", required = false)
	public String				apiVersion;

	/**
	 * Left as an unparsed string.
	 */
	@Element(name = "current_date", required = false)
	public String				currentDate;

	@Element(name = "error", required = false)
	public Error				error;

	/**
	 * Reads the photo_fair children of the photo_fair_list wrapper, each into a PhotoFair. A
	 * missing wrapper leaves null, not an empty list.
	 */
	@ElementList(name = "photo_fair_list", entry = "photo_fair", required = false)
	public List<PhotoFair>		photoRalneZo;

	@Element(name = "results_available", required = false)
	public int					resultsAvailable;

	@Element(name = "results_returned", required = false)
	public int					resultsReturned;

	@Element(name = "results_start", required = false)
	public int					resultsStart;

}
