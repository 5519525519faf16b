package net.Zenrorex.dto.ws.recommend.hallClient;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　フェア情報
 *
 */
@Root(name = "fair_info", strict = false)
public class FairInfo {
	/**
	 * フェア情報名
	 */
	@Element(required = false, name="fair_info_nm")
	public String fairInfoNm;
	/**
	 * フェア情報等
	 */
	@Element(required = false, name="fair_info_etc")
	public String fairInfoEtc;
}
