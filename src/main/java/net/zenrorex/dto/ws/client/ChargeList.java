/*
 * Holds the repeated charge elements found directly under charge_list as a List of Charge.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="charge_list", strict=false)
public class ChargeList {
	@ElementList(name="charge", entry="charge", required=false, empty=true, inline=true)
	public List<Charge> charge;
}
