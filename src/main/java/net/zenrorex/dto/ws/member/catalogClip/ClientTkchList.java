/*
 * Holds the client_tkch entries listed directly under client_tkch_list; with no entries, the field
 * is left null.
 */
package net.Zenrorex.dto.ws.member.catalogClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "client_tkch_list")
public class ClientTkchList {
    @ElementList(inline = true, required = false, name = "client_tkch", entry = "client_tkch", empty = true)
    public List<ClientTkch> clientTkch;
}
