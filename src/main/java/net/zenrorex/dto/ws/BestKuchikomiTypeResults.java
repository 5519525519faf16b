/*
 * Receives the XML "results" for the best review type lookup. Every element is optional and
 * unknown elements are skipped rather than failing the parse, so error and bestKuchikomiType are
 * each null whenever their element is absent.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.client.kuchikomi.BestKuchikomiType;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * ベストクチコミ取得
 */
@Root(name = "results", strict = false)
public class BestKuchikomiTypeResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    @Element(name = "best_kuchikomi_type", required = false)
    public  BestKuchikomiType bestKuchikomiType;
    @Element(name = "error", required = false)
    public Error error;
}
