/*
 * Gathers the area elements placed directly inside area_list, with no extra wrapper, into a list
 * of Area.
 */
package net.Zenrorex.dto.ws.search.clientFair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "area_list",strict = false)
public class AreaList {
	@ElementList(required = false, entry = "area", empty = true, inline = true, name = "area")
	public List<Area> area;
}
