/*
 * Reads the client_fair entries that sit directly inside client_fair_list into a list of
 * ClientFair. With no entries, the list may remain null.
 */
package net.Zenrorex.dto.ws.search.clientFair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "client_fair_list",strict = false)
public class ClientRalneZo {
    @ElementList(required = false,entry = "client_fair",empty = true,inline = true, name = "client_fair")
    public List<ClientFair> clientFair;
}
