/*
 * Wraps listing_plus_client_list; its client children parse into the same Client type used by
 * ClientList, in document order.
 */
package net.Zenrorex.dto.ws.search.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "listing_plus_client_list", strict = false)
public class ListingPlusClientList {

    @ElementList(entry = "client", inline = true, empty = true, name = "client", required = false)
    public List<Client> client;

}
