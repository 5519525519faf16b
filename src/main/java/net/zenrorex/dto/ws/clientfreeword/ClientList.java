/*
 * Collects client entries written directly under client_list, without a wrapper; absent entries
 * leave the list null.
 */
package net.Zenrorex.dto.ws.clientfreeword;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "client_list", strict = false)
public class ClientList {

    @ElementList(entry = "client", inline = true, required = false, name = "client")
    public List<Client> clients;
}
