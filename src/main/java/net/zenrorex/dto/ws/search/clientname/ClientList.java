/*
 * Collects each client child of client_list, written inline, into a list of Client objects.
 */
package net.Zenrorex.dto.ws.search.clientname;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name="client_list")
public class ClientList {

    @ElementList(required = false, name = "client", entry = "client", empty=true, inline=true)
    public List<Client> client;

}
