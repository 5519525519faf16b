/*
 * Maps a "results" XML document carrying a hall report-plus format block, an optional error and
 * paging counters. With strict=false the parser skips unknown elements, and because every element
 * is optional, a missing one leaves its field null or 0.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.client.report_plus.HallReportPlusFormat;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class ReportPlusResults {

    @Element(name = "api_version", required = false)
    public String apiVersion;

    @Element(name = "error", required = false)
    public Error error;

    @Element(name = "results_start", required = false)
    public int resultsStart;

    @Element(name = "results_returned", required = false)
    public int resultsReturned;

    @Element(name = "results_available", required = false)
    public int resultsAvailable;

    @Element(name = "hall_report_plus_format", required = false)
    public HallReportPlusFormat hallReportPlusFormat;
}
