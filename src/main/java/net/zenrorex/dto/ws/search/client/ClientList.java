/*
 * Wraps client_list, collecting each client child, placed directly inside it, into Client records
 * in document order.
 */
package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "client_list", strict = false)
public class ClientList {

    @ElementList(entry = "client", inline = true, empty = true, name = "client", required = false)
    public List<Client> client;

}
