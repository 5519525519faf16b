/*
 * Gathers the shop_tkch children of a shop_tkch_list element, which appear inline without
 * wrappers, into a List of ShopTkch.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "shop_tkch_list", strict = false)
public class ShopTkchList {
	@ElementList(name = "shop_tkch", entry = "shop_tkch", inline = true, empty = true, required = false)
	public List<ShopTkch> shopTkch;
}
