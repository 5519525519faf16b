/*
 * Maps the XML root "results" of the article list API onto paging counts, the article list and an
 * error. With strict = false, unknown elements are skipped, and every element is optional, so a
 * missing int stays 0 and a missing object stays null.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.article.ArticleList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * 記事一覧（新）
 */
@Root(name = "results", strict = false)
public class ArticleResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    @Element(name = "article_list", required = false)
    public ArticleList articleList;
    @Element(name = "error", required = false)
    public Error error;
}
