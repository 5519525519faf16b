/*
 * Maps a reservation-history "results" document: member info, a history list, a token, a date
 * string and paging counters, alongside an optional error. Unknown elements are ignored, and any
 * missing element leaves its field null or 0.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.member.Token;
import net.Zenrorex.dto.ws.member.reserveHistory.MemberInfo;
import net.Zenrorex.dto.ws.member.reserveHistory.ReserveHistoryList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class ReserveHistoryResults {

    @Element(name = "api_version", required = false)
    public String apiVersion;

    @Element(name = "error", required = false)
    public Error error;

    /**
     * Kept as the raw element text; no date parsing happens here.
     */
    @Element(name = "current_date", required = false)
    public String currentDate;

    @Element(name = "member_info", required = false)
    public MemberInfo memberInfo;

    @Element(name = "reserve_history_list", required = false)
    public ReserveHistoryList reserveHistoryList;

    /**
     * Missing counters default to 0, which reads the same as a real zero.
     */
    @Element(name = "results_start", required = false)
    public int resultsStart;

    @Element(name = "results_returned", required = false)
    public int resultsReturned;

    @Element(name = "results_available", required = false)
    public int resultsAvailable;

    @Element(name = "token", required = false)
    public Token token;
}
