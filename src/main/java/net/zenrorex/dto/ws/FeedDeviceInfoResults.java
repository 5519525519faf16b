package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.feed.FeedDeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * デバイス情報取得
 */
@Root(name = "results", strict = false)
public class FeedDeviceInfoResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    /**
     * Optional: a response without device_info (such as an error response) leaves this null
     * instead of making deserialization throw.
     */
    @Element(name = "device_info", required = false)
    public FeedDeviceInfo feedDeviceInfo;
    @Element(name = "error", required = false)
    public Error error;
}
