package net.Zenrorex.dto.ws.search.recomFair;

import net.Zenrorex.dto.ws.search.fair.RalneZo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The fair_list here binds to the search.fair RalneZo type, not the similarfair one. Unknown
 * child elements are skipped because strict is false.
 */
@Root(name = "client", strict = false)
public class Client {
    @Element(name = "client_cd", required = false)
    public String clientCd;
    @Element(name = "client_nm", required = false)
    public String clientNm;
    /**
     * Left null when the response has no fair_list element.
     */
    @Element(name = "fair_list", required = false)
    public RalneZo ralneZo;
    @Element(name = "gyoshu_cd", required = false)
    public String gyoshuCd;
}
