/*
 * Reads only the total count and the client_list block from the free-word search XML; strict =
 * false drops every other element.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.clientfreeword.ClientList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * API(Web Service)
 * 「条件(フリーワード)」検索
 */
@Root(name = "results", strict = false)
public class ClientFreeWordResults {
    @Element(name = "results_available", required = false)
    public int resultsAvailable;
    @Element(name = "client_list", required = false)
    public ClientList clientList;
}
