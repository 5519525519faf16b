/*
 * Gathers the client entries directly inside client_nm_list into a list of ClientSuggestSearch
 * suggestions.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="client_nm_list", strict=false)
public class ClientSuggestSearchList {
	@ElementList(name="client", entry="client", required=false, empty=true, inline=true)
	public List<ClientSuggestSearch> clientSuggestSearchList;
}
