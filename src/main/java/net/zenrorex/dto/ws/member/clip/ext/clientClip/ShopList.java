/*
 * Holds the shop entries of a shop_list element as a List of Shop.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "shop_list", strict = false)
public class ShopList {
	/**
	 * Inline means each shop element sits directly inside shop_list, with no extra wrapper
	 * element.
	 */
	@ElementList(name = "shop", entry = "shop", inline = true, empty = true, required = false)
	public List<Shop> shop;
}
