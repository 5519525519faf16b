package net.Zenrorex.data.datasource.remote.api.search.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class SearchTodofukenRankingResults {

	@Element(name = "api_version", required = false)
	public String apiVersion;
	/**
	 * Absent int elements stay 0, so they cannot be told apart from a real zero.
	 */
	@Element(name = "results_available", required = false)
	public int resultsAvailable;
	/**
	 * 取得開始位置
	 */
	@Element(name = "results_start", required = false)
	public int resultsStart;
	@Element(name = "results_returned", required = false)
	public int resultsReturned;
	@Element(name = "client_uu_ranking", required = false)
	public ClientUURanking clientUURanking;
	@Element(name = "error", required = false)
	public net.Zenrorex.dto.ws.Error error;
}
