/*
 * Simple XML binds a response's "results" root to these public fields; strict = false lets unknown
 * elements pass, and since every element is optional, an absent count stays 0 and an absent string
 * or list stays null.
 */
package net.Zenrorex.data.datasource.remote.api.recommend.entity;

import java.util.List;

import net.Zenrorex.dto.ws.search.client.MelrozaTag;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Answer of recommend/onboardMelrozaTag: the melroza tags offered on the onboarding screens.
 */
@Root(name = "results", strict = false)
public class OnboardMelrozaTagResults {

	@Element(name = "api_version", required = false)
	public String apiVersion;

	@Element(name = "error", required = false)
	public net.Zenrorex.dto.ws.Error error;

	@Element(name = "results_available", required = false)
	public int resultsAvailable;

	@Element(name = "results_returned", required = false)
	public int resultsReturned;

	@Element(name = "results_start", required = false)
	public int resultsStart;

	/**
	 * Null when the element is missing, so callers must allow for null as well as an empty list.
	 */
	@ElementList(name = "melroza_tag_list", required = false)
	public List<MelrozaTag> melrozaTagList;
}
