/*
 * Receives the XML "results" of the article category and keyword search: API version, result
 * counts and start position, the fw_search_list block and an error. Every element is optional, so
 * absent counts read as 0 and absent blocks as null.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.articleSearch.FwSearchList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * 「記事カテゴリ・キーワード」検索
 */
@Root(name = "results", strict = false)
public class ArticleSearchResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    @Element(name = "fw_search_list", required = false)
    public FwSearchList fwSearchList;
    @Element(name = "error", required = false)
    public Error error;
}
