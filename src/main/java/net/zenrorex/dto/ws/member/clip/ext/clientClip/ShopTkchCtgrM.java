/*
 * Binds one shop_tkch_ctgr_m element: a code, a sort number kept as text, and the ShopTkchList of
 * ShopTkch entries grouped under it.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "shop_tkch_ctgr_m", strict = false)
public class ShopTkchCtgrM {
	@Element(name = "shop_tkch_ctgr_m_cd", required = false)
	public String shopTkchCtgrMCd;

	@Element(name = "shop_tkch_ctgr_m_sort_no", required = false)
	public String shopTkchCtgrMSortNo;

	@Element(name = "shop_tkch_list", required = false)
	public ShopTkchList shopTkchList;
}
