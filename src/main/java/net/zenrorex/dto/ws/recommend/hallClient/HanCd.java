package net.Zenrorex.dto.ws.recommend.hallClient;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　HAN：式場コード
 *
 */
@Root(name = "han_cd", strict = false)
public class HanCd {
	/**
	 * HAN：式場コード
	 */
	@Element(required = false, name="han_cd")
	public String hanCd;
}
