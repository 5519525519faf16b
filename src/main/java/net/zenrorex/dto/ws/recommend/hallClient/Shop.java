package net.Zenrorex.dto.ws.recommend.hallClient;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　ショップ情報
 *
 */
@Root(name = "shop", strict = false)
public class Shop {
	/**
	 * 式場コード
	 */
	@Element(required = false, name="han_cd")
	public String hanCd;
	/**
	 * ショップコード
	 */
	@Element(required = false, name="shop_cd")
	public String shopCd;
	/**
	 * ショップ名
	 */
	@Element(required = false, name="shop_nm")
	public String shopNm;
}
