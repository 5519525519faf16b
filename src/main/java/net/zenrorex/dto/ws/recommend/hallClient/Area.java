package net.Zenrorex.dto.ws.recommend.hallClient;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　エリア
 *
 */
@Root(name = "area", strict = false)
public class Area {
	/**
	 * エリアコード
	 */
	@Element(required = false, name="area_cd")
	public String areaCd;
	/**
	 * エリア名
	 */
	@Element(required = false, name="area_nm")
	public String areaNm;
}
