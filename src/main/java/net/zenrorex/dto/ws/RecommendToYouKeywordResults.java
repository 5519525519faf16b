/*
 * Binds the response to a version, three paging counts, a keyword list and an error through Simple
 * XML; strict off skips unknown elements.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.master.recommendToYou.RecommendToYouKeywordList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * ======================
 * あなたへのオススメ条件取得 API のレスポンス
 * ======================
 */
@Root(name = "results", strict = false)
public class RecommendToYouKeywordResults {
	
	// version
	@Element(name = "api_version", required = false)
	public String apiVersion;

	// その他
	@Element(name = "results_available", required = false)
	public int resultsAvailable;

	/**
	 * Defaults to 0 when the element is absent, the same as when the server reports zero.
	 */
	@Element(name = "results_returned", required = false)
	public int resultsReturned;

	@Element(name = "results_start", required = false)
	public int resultsStart;

	// feeling_list
	@Element(name = "feeling_list", required = false)
	public RecommendToYouKeywordList recommendToYouKeywordList;
	
	// error
	@Element(name = "error", required = false)
	public Error error;
}
