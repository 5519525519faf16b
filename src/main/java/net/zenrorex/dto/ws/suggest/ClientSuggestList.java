/*
 * Binds a client_list element to a list of ClientSuggest. Each entry comes from a client child
 * placed directly inside it.
 */
package net.Zenrorex.dto.ws.suggest;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "client_list", strict = false)
public class ClientSuggestList {
    @ElementList(entry = "client", inline = true, name = "client", required = false)
    public List<ClientSuggest> list;
}
