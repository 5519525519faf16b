/*
 * Reads shop elements directly under shop_list into a list, which may be null when none appear.
 */
package net.Zenrorex.dto.ws.client.fair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
 * Shop list
 */
@Root(name = "shop_list", strict = false)
public class ShopList {

    @ElementList(name = "shop", entry = "shop", inline = true, empty = true, required = false)
    public List<Shop> shop;
}
