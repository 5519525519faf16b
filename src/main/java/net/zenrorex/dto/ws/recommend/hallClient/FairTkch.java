package net.Zenrorex.dto.ws.recommend.hallClient;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　参加特典
 *
 */
@Root(name = "fair_tkch", strict = false)
public class FairTkch {
	/**
	 * 参加特典コード
	 */
	@Element(required = false, name="fair_tkch_cd")
	public String fairTkchCd;
}
