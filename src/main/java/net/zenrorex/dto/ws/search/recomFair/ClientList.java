/*
 * Binds a client_list element to a list of Client objects read from client children placed
 * directly inside it.
 */
package net.Zenrorex.dto.ws.search.recomFair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "client_list", strict = false)
public class ClientList {
    @ElementList(entry = "client", inline = true, name = "client", required = false)
    public List<Client> client;
}
