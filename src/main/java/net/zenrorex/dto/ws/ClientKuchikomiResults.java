/*
 * Receives the XML "results" of a review search, which carries the venue's info, the review counts
 * and the review list alongside the paging counts and an error. Each block is optional and mapped
 * on its own, so any of them may be null while the others are filled; unknown elements are
 * ignored.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.client.kuchikomi.CafeClientInfo;
import net.Zenrorex.dto.ws.client.kuchikomi.KuchikomiCountInfo;
import net.Zenrorex.dto.ws.client.kuchikomi.KuchikomiList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * クチコミ検索
 */
@Root(name = "results", strict = false)
public class ClientKuchikomiResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public  int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    @Element(name = "cafe_client_info", required = false)
    public CafeClientInfo cafeClientInfo;
    @Element(name = "kuchikomi_count_info", required = false)
    public KuchikomiCountInfo kuchikomiCountInfo;
    @Element(name = "kuchikomi_list", required = false)
    public KuchikomiList kuchikomiList;
    @Element(name = "error", required = false)
    public Error error;
}
