package net.Zenrorex.dto.ws;

import java.util.List;

import net.Zenrorex.dto.ws.search.client.MelrozaTag;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class MasterMelrozaTagResults {
	
	@Element(name = "api_version", required = false)
	public String					apiVersion;
	
	@Element(name = "error", required = false)
	public Error					error;
	
	/**
	 * No entry name is given, so each child's element name comes from MelrozaTag itself. If
	 * melroza_tag_list is absent, the field stays null rather than becoming an empty list.
	 */
	@ElementList(name = "melroza_tag_list", required = false)
	public List<MelrozaTag>			melrozaTagList;
	
	/**
	 * results_available	サーバーから返却されるpaging情報
	 */
	@Element(name = "results_available", required = false)
	public int						resultsAvailable;
	
	/**
	 * results_returned	サーバーから返却されるpaging情報
	 */
	@Element(name = "results_returned", required = false)
	public int						resultsReturned;
	
	/**
	 * results_start	サーバーから返却されるpaging情報
	 */
	@Element(name = "results_start", required = false)
	public int						resultsStart;
	
	
}
