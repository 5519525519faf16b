/*
 * Holds the client_fair entries found directly under client_fair_list; ExtClientClip reads it
 * through its client_fair_list field.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="client_fair_list", strict=false)
public class ClientRalneZo {
	@ElementList(name="client_fair", inline=true, entry="client_fair", empty=true, required=false)
	public List<ClientFair> clientFair;
}
