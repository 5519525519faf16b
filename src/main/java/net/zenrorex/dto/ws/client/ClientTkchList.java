/*
 * Reads the repeated client_tkch elements placed directly in client_tkch_list into a list of
 * ClientTkch.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="client_tkch_list", strict=false)
public class ClientTkchList {
	@ElementList(name="client_tkch", entry="client_tkch", required=false, empty=true, inline=true)
	public List<ClientTkch> clientTkch;
}
