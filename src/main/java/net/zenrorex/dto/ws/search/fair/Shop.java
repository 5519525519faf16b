/*
 * Maps one shop element into three optional strings, a han code, the shop name and the shop code,
 * which are reached through ShopList.
 */
package net.Zenrorex.dto.ws.search.fair;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 店舗情報取得Object
 * 
 */
@Root(name = "shop",strict=false)
public class Shop {
	@Element(required=false, name = "han_cd")
	public String hanCd;
	@Element(required=false, name = "shop_nm")
	public String shopNm;
	@Element(required=false, name = "shop_cd")
	public String shopCd;
}
