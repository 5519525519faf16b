/*
 * Receives the XML "results" of a range and condition client search, holding the client_shop_list
 * block with the paging counts.
 */
package net.Zenrorex.dto.ws;

import java.util.List;

import net.Zenrorex.dto.ws.map.clientshop.ClientShopList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * クライアント検索
 * 範囲・条件指定検索
 */
@Root(name = "results", strict = false)
public class ClientShopResults {
    @Element(name = "api_version", required = false)
    public String apiVersion;
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "results_returned", required = false)
    public int resultsReturned;
    @Element(name = "results_start", required = false)
    public int resultsStart;
    @Element(name = "client_shop_list", required = false)
    public ClientShopList clientShopList;
    /**
     * Errors here arrive as a list under the error element rather than as the single Error the
     * other result classes use, so several messages can be reported; when the element is absent
     * the list stays null.
     */
    @ElementList(name = "error", required = false)
    public List<Error> error;
}
