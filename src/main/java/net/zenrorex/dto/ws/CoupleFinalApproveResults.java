/*
 * Receives the XML "results" of the couple final approval call. The boolean result stays false
 * when its element is missing, which looks the same as an explicit false, so only error tells the
 * two apart.
 */
package net.Zenrorex.dto.ws;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * カップル成立評価
 */
@Root(name = "results", strict = false)
public class CoupleFinalApproveResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    @Element(name = "result", required = false)
    public boolean result;
    @Element(name = "error", required = false)
    public Error error;
}
