/*
 * Collects the shop entries written directly inside shop_list into a list of Shop, attached to a
 * Fair through its shopList field.
 */
package net.Zenrorex.dto.ws.search.fair;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 店舗リスト保持用Objectクラス
 * 
 */
@Root(name = "shop_list",strict=false)
public class ShopList {
	@ElementList(required=false, empty = true, entry = "shop", inline = true, name = "shop")
	public List<Shop> shop ;
}
