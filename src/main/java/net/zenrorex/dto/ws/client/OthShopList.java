/*
 * Reads the oth_shop elements placed directly under oth_shop_list into a list, with no wrapper
 * element; callers should expect the field to be null.
 */
package net.Zenrorex.dto.ws.client;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "oth_shop_list", strict = false)
public class OthShopList {
	@ElementList(entry = "oth_shop", inline = true, name = "oth_shop", required = false, empty = true)
	public List<OthShop> othShop;
}
