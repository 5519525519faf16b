/*
 * Gathers repeated chapel_area_l children inline into a list, which callers should null-check
 * before iterating.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="chapel_area_l_list", strict=false)
public class ChapelAreaLList {
	@ElementList(name="chapel_area_l", entry="chapel_area_l", required=false, empty=true, inline=true)
	public List<ChapelAreaL> chapelAreaL;
}
