package net.Zenrorex.dto.ws.recommend.hallClient;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　ショップ情報リスト
 *
 */
@Root(name = "shop_list", strict = false)
public class ShopList {
	/**
	 * ショップ情報
	 */
	@ElementList(required = false, name="shop"
			, entry="shop", empty=true , inline=true)
	public List<Shop> shop;
}
