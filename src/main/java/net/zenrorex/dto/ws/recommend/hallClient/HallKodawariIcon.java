package net.Zenrorex.dto.ws.recommend.hallClient;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 結婚パッケージ情報取得_レスポンスパラメータ
 * 　ホールこだわり
 *
 */
@Root(name = "hall_kodawari_icon", strict = false)
public class HallKodawariIcon {

	/**
	 * 会場こだわり
	 */
	@Element(required = false, name="hall_kodawari_icon_cd")
	public String hallKodawariIconCd;
}
