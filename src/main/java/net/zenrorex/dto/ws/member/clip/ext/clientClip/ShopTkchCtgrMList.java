/*
 * Wraps the shop_tkch_ctgr_m_list element that Shop maps, gathering its inline shop_tkch_ctgr_m
 * children into a List of ShopTkchCtgrM.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "shop_tkch_ctgr_m_list", strict = false)
public class ShopTkchCtgrMList {
	@ElementList(name = "shop_tkch_ctgr_m", entry = "shop_tkch_ctgr_m", inline = true, empty = true, required = false)
	public List<ShopTkchCtgrM> shopTkchCtgrM;
}
