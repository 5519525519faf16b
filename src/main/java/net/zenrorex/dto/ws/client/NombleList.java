/*
 * Gathers the nomble elements placed directly under nomble_list with no wrapper; the list field
 * may be null.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "nomble_list", strict = false)
public class NombleList {
	@ElementList(entry = "nomble", inline = true, name = "nomble", required = false, empty = true)
	public List<Nomble> nomble;
}
