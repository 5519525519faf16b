/*
 * Binds client_shimidashi_fair_list to a list of ClientShimidashiFair. Each entry is read from a
 * client_shimidashi_fair child placed directly inside it.
 */
package net.Zenrorex.dto.ws.search.shimidashiFair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "client_shimidashi_fair_list", strict = false)
public class ClientShimidashiRalneZo {
    @ElementList(empty = true, entry = "client_shimidashi_fair", inline = true, name = "client_shimidashi_fair", required = false)
    public List<ClientShimidashiFair> clientShimidashiFair;
}
