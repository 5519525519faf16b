/*
 * Gathers the push_shop_tkch elements under push_shop_tkch_list; EstheShop reads it through its
 * pushShopTkchList field.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="push_shop_tkch_list", strict=false)
public class PushShopTkchList {
	@ElementList(name="push_shop_tkch", inline=true, entry="push_shop_tkch", empty=true, required=false)
	public List<PushShopTkch> pushShopTkch;
}
