/*
 * Binds one shop_tkch element, a code and its sort number, both kept as optional text.
 */
package net.Zenrorex.dto.ws.member.clip.ext.clientClip;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "shop_tkch", strict = false)
public class ShopTkch {

	@Element(name = "shop_tkch_cd", required = false)
	public String shopTkchCd;

	@Element(name = "shop_tkch_sort_no", required = false)
	public String shopTkchSortNo;
}
