/*
 * Maps a "results" XML response through Simple XML: paging counts, a user id, one kuchikomi_vote
 * element and an error element. With strict off, unknown elements are ignored, and every field is
 * optional, so a missing one stays null or 0.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.kuchikomi.KuchikomiVote;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class KuchikomiVoteResults {

	// results 直下に kuchikomi_vote を配置
	@Element(name = "api_version", required = false)
	public String apiVersion;
	
	@Element(name = "user_id", required = false)
	public String userId;
	
	@Element(name = "results_available", required = false)
	public int resultsAvailable;

	@Element(name = "results_returned", required = false)
	public int resultsReturned;

	@Element(name = "results_start", required = false)
	public int resultsStart;
	
	@Element(name = "kuchikomi_vote", required = false)
	public KuchikomiVote kuchikomiVote;
	
	@Element(name = "error", required = false)
	public Error error;
}
